/*
 * Maps chat messages between MessageEntity and the MResDto.MMess transfer object in both
 * directions, translating importance levels through ConstantsLIW.MessLevel codes. Both methods
 * catch any exception, log it under cls plus the method name and still return the object. Fields
 * set before the failure keep their values, and later ones stay at their defaults.
 */
package net.peltetor.liw3.connLiw.entity.convert

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.MyStringUtils
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.connComon.enums.MessageDirect
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connLiw.constant.ConstantsLIW
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.connTim.entity.base.GUID
import net.peltetor.liw3.room.entity.MessageEntity

object MessConvertLIW {
    val cls = "MessConvertLIW"

    fun fromMessageEntityToLIW(mes: MessageEntity): MResDto.MMess {
        val res = MResDto.MMess()
        val sa = cls+".fromMessageEntityToLIW()"
        try {
            res.id           = mes.id.toString()
            res.fromUserId   = mes.fromAgent.toString()
            // The recipient is always sent as Const.EMPTY_GUID, whatever toAgent holds.
            res.toUserId     = Const.EMPTY_GUID.toString()
            res.tim          = TimeLIW.getRestDate(mes.lastOperationTime).toString()
            res.lonX         = mes.lonX.toString()
            res.latY         = mes.latY.toString()
            res.text         = mes.text
            res.sender       = mes.sender
            // WARNING and ALARM map to their own codes; every other level is sent as the NORMAL
            // code.
            val lev = when(mes.importanceLevel){
                ImportanceLevel.WARNING -> ConstantsLIW.MessLevel.WARNING.cod().toString()
                ImportanceLevel.ALARM -> ConstantsLIW.MessLevel.ALARM.cod().toString()
                else -> ConstantsLIW.MessLevel.NORMAL.cod().toString()
            }
            res.level        = lev
        } catch (e:Exception) {
            MLog.e(sa,e.message)
        }
        return res
    }

    fun toMessageEntityFromLIW(mes: MResDto.MMess): MessageEntity {
        val res = MessageEntity()
        val sa = cls+".toMessageEntityFromLIW()"
        try {
            // The id is read as an integer defaulting to 0 and passed to GUID.fromInt, while the
            // user ids below are parsed as UUIDs.
            res.id   = GUID.fromInt(MyStringUtils.parseInt(mes.id, 0))
            // Every converted message is marked as incoming with sending status NONE.
            res.direct = MessageDirect.IN
            res.sendingStatus = SendingStatus.NONE
            res.lonX = MyStringUtils.parseDouble(mes.lonX, Const.DEF_COORDINATE)
            res.latY = MyStringUtils.parseDouble(mes.latY, Const.DEF_COORDINATE)
            res.fromAgent =  MyStringUtils.parseUUID(mes.fromUserId, Const.EMPTY_GUID)
            res.toAgent   =  MyStringUtils.parseUUID(mes.toUserId, Const.EMPTY_GUID)
            // Null text or sender become empty strings.
            res.text = mes.text ?: ""
            res.sender = mes.sender ?: ""
            // Time is read from ts, not tim as on the outgoing side; non-numeric text throws here,
            // and the catch then leaves importanceLevel unset.
            res.lastOperationTime = TimeLIW.getNotRestDate(MyStringUtils.parseString(mes.ts, "0").toLong())
            // level.toInt() throws on non-numeric text; codes that fromInt maps to neither WARNING
            // nor ALARM become NORMAL.
            res.importanceLevel = when(ConstantsLIW.MessLevel.fromInt(mes.level.toInt())){
                ConstantsLIW.MessLevel.WARNING  -> ImportanceLevel.WARNING
                ConstantsLIW.MessLevel.ALARM    -> ImportanceLevel.ALARM
                else                            -> ImportanceLevel.NORMAL
            }
        } catch (e:Exception) {
            MLog.e(sa,e.message)
        }
        return res
    }


}
