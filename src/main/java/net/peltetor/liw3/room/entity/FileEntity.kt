package net.peltetor.liw3.room.entity

import java.io.Serializable
import java.util.UUID
import net.peltetor.liw3.connComon.MyFileInfo
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.MyStringUtils
import net.peltetor.liw3.connLiw.entity.convert.TimeLIW
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.ui.activity.MyGlobal

open class FileEntity : Serializable {
    /**
     * Идентификатор файла
     */
    var id =
        Const.EMPTY_GUID
    /**
     * Расширение файла
     */
    var fileExt = ""
    /**
     * Идентификатор задачи связанной с файлом
     */
    var taskId =
        Const.EMPTY_GUID
    /**
     * Идентификатор работы пути связанной с файлом
     */
    var workId: Int? = 0
    /**
     * Номер работы пути связанной с файлом
     */
    var workIdx: Int? = 0
    /**
     * Идентификатор bp-поля связанной с файлом
     */
    var fieldId: Long? = 0
    /**
     * Идентификатор АГЕНТА к которому привязан файл
     */
    var agentId = 0
    /**
     * Guid АГЕНТА к которому привязан файл
     */
    var agentGuid =
        Const.EMPTY_GUID
    /**
     * Идентификатор МАРШРУТА к которому привязан файл
     */
    var routeId =
        Const.EMPTY_GUID
    /**
     * Заголовок файла.
     */
    var title = ""
    /**
     * Статус файла.
     */
    var status = MyFileStatus.NONE
    /**
     * Параметры соединения для файла.
     */
    var connection = MyFileInfo()
    /**
     * Идентификатор машины
     */
    var carId = 0
    /**
     * Время создания файла
     */
    var tim: Long = 0
    /**
     * Идентификатор компании
     */
    var companyId = 0
    /**
     * размер файла
     */
    var size: Long = 0
    /**
     * Коментарий к файлу
     */
    var comment = ""
    /**
     * Количество ошибок при загрузке файла
     */
    var numError: Long = 0
    /**
     * Долгота где был загружен файл
     */
    var longitudeX: Double = 0.0
    /**
     * Широта где был загружен файл
     */
    var latitudeY: Double = 0.0
    /**
     * Высота где был загружен файл
     */
    var altitudeZ: Double = 0.0
    var linkObjType = 0
    var linkGid: UUID = UUID(0, 0)
    var toAgentId: Int =0

    /**
     * Имя файла формируется из идентификатора + расширения.
     */
    fun fileName(): String = "$id.$fileExt"

    companion object {
        /**
         * Builds a record marked FOR_LOAD from a server media entry. Work, field and link values
         * are reset to zero, and connection and company come from MyGlobal.UserEntity_get().
         */
        fun fromMMedia(agent_guid: UUID, m: MResDto.MMedia): FileEntity {
            val f =
                FileEntity()
            f.id = MyStringUtils.parseUUID(m.id, Const.EMPTY_GUID)
            // Dots are removed because fileName() adds its own, so ".jpg" becomes "jpg" and the
            // name ends in ".jpg" rather than "..jpg".
            f.fileExt =
                m.ext.replace(".", "")
            // A missing tim becomes "0". A non-numeric string throws NumberFormatException from
            // toLong().
            f.tim = TimeLIW.getNotRestDate(MyStringUtils.parseString(m.tim, "0").toLong())
            f.taskId = MyStringUtils.parseUUID(m.task_id, Const.EMPTY_GUID)
            f.workId = 0
            f.workIdx = 0
            f.fieldId = 0L
                    f.carId = MyStringUtils.parseInt(m.car_id, 0);
            f.agentId = MyStringUtils.parseInt(m.agent_id, 0)
            f.agentGuid = agent_guid
            f.routeId = MyStringUtils.parseUUID(m.rout_id, Const.EMPTY_GUID)
            f.size = MyStringUtils.parseLong(m.siz, 0L)
            f.title = MyStringUtils.parseString(m.name, "")
            f.status = MyFileStatus.FOR_LOAD
            f.connection = MyGlobal.UserEntity_get().fileInfo
            f.companyId = MyGlobal.UserEntity_get().companyID
            f.comment = ""
            f.numError = 0
            // The media entry carries no position, so Const.DEF_COORDINATE is stored instead of a
            // real coordinate.
            f.longitudeX = Const.DEF_COORDINATE
            f.latitudeY = Const.DEF_COORDINATE
            f.altitudeZ = 0.0
            f.linkObjType = 0
            f.linkGid = Const.EMPTY_GUID
            f.toAgentId = 0

            return f

        }
    }
}
