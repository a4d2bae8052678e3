/*
 * Holds a mutable record of one exchange command and its result, which BroadcastHandler sends
 * whole as a Serializable Intent extra.
 */
package net.peltetor.liw3.service.dataservice

import java.io.Serializable
import java.util.UUID

import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.ExchangeCommand
import net.peltetor.liw3.connComon.enums.DataSource

class Command : Serializable {

    var id: Long = 0
    var successful: Boolean = false
    var description : String = ""
    var agent_id: Int = 0
    var com: ExchangeCommand = ExchangeCommand.NONE
    var rout_id: UUID = Const.EMPTY_GUID
    var rout_id_int: Int = 0
    var protocol: DataSource = DataSource.LIW3_0
    /**
     * A non-null value must itself be Serializable, or serializing the enclosing Command throws.
     */
    var data: Any? = null
    var object_id: String = ""

}
