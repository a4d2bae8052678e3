/*
 * Maps file records between the local FileEntity and the MResDto.MMedia transfer object, turning
 * ids, times and sizes into strings one way and parsing them back the other.
 */
package net.peltetor.liw3.connLiw.entity.convert

import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.MyStringUtils
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.room.entity.FileEntity

object FileConvertLIW {

    /**
     * Every field becomes a string; the time goes through TimeLIW.getRestDate and the extension
     * gains a leading dot, so "jpg" is sent as ".jpg".
     */
    fun fromFileEntityToLIW(r: FileEntity): MResDto.MMedia {
        val res = MResDto.MMedia()
        res.id=r.id.toString()
        res.tim = TimeLIW.getRestDate(r.tim).toString()
        res.ext = "."+r.fileExt
        res.car_id = r.carId.toString()
        res.agent_id = r.agentId.toString()
        res.rout_id = r.routeId.toString()
        res.task_id = r.taskId.toString()
        res.siz = r.size.toString()
        res.name=r.title
        return res
    }

    /**
     * Unparseable ids fall back to Const.EMPTY_GUID and a missing time to "0", but car_id,
     * agent_id and siz use plain toInt/toLong, which throw NumberFormatException on non-numeric
     * text.
     */
    fun toFileEntityFromLIW(file: MResDto.MMedia): FileEntity {
        val res = FileEntity()
        res.id =MyStringUtils.parseUUID(file.id, Const.EMPTY_GUID)
        res.tim= TimeLIW.getNotRestDate(MyStringUtils.parseString(file.tim, "0").toLong())
        // Every dot is removed, so ".jpg" becomes "jpg".
        res.fileExt = file.ext.replace(".","")
        res.carId = file.car_id.toInt()
        res.agentId = file.agent_id.toInt()
        res.routeId =MyStringUtils.parseUUID(file.rout_id, Const.EMPTY_GUID)
        res.taskId =MyStringUtils.parseUUID( file.task_id, Const.EMPTY_GUID)
        res.size = file.siz.toLong()
        res.title= file.name
        // The media DTO carries no field id or status, so these get fixed values.
        res.fieldId = 0L
        res.status = MyFileStatus.NONE
        return res
    }

}
