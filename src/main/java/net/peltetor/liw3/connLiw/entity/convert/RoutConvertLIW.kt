/*
 * Builds a RouteEntity from a MResDto.MRout row and stamps it with the user and agent ids of the
 * current user from MyGlobal. Ids and timestamps are parsed with fallbacks. The optional _xdat
 * string is parsed into RouteXDat to fill the name, sizes, masses and stock ids. Any failure is
 * rethrown as a plain Exception that keeps only the original message, prefixed with the method
 * name.
 */
package net.peltetor.liw3.connLiw.entity.convert

import java.util.UUID

import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.MyStringUtils
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.BaseOperation
import net.peltetor.liw3.connLiw.entity.model.RouteXDat
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.emb.WorkTime
import net.peltetor.liw3.ui.activity.MyGlobal

object RoutConvertLIW {
    @Throws(Exception::class)
    fun generateRoute(row: MResDto.MRout): RouteEntity {
        try {
            val p:UserEntity= MyGlobal.UserEntity_get()
            val  route = RouteEntity()
            val routeId: UUID =MyStringUtils.parseUUID(row._id, Const.EMPTY_GUID)
            route.id = routeId
            // Missing timestamps default to "0" before TimeLIW.getNotRestDate converts them.
            route.lastOperationTime= TimeLIW.getNotRestDate( MyStringUtils.parseString(row._ts, "0").toLong() )
            val date1       = TimeLIW.getNotRestDate(MyStringUtils.parseString(row._tim_start, "0").toLong())
            val date2       = TimeLIW.getNotRestDate(MyStringUtils.parseString(row._tim_end, "0").toLong())
            // Start and end are stored together as the route's WorkTime.
            route.time      = WorkTime(date1, date2)
            // A missing _op defaults to code 40, which BaseOperation.fromInt then maps.
            route.op        = BaseOperation. fromInt(MyStringUtils.parseString(row._op, "40").toInt())
            // _work_status has no fallback, so non-numeric text throws here.
            route.workStatus= row._work_status.toInt()
            route.userId    = p.userId
            route.agentId   = p.agentId
            val sXDat =MyStringUtils.parseString(row._xdat, "")
            // Empty _xdat, or a null result from parseXDat, skips the extra fields and leaves the
            // RouteEntity defaults.
            if(sXDat.isNotEmpty())
            try{
                val xDat = MyStringUtils.parseXDat(sXDat, RouteXDat::class.java)
                if (xDat != null) {
                    route.name          = xDat.name ?: ""
                    route.length        = xDat.length
                    route.categoryId    = xDat.categoryId
                    route.numRout       = xDat.numRout
                    route.numPoint      = xDat.numPoint
                    route.mass          = xDat.mass
                    route.volume        = xDat.volume
                    route.pickupMass    = xDat.pickupMass
                    route.pickupVolume  = xDat.pickupVolume
                    route.stock1Id      = xDat.stock1Id
                    route.stock2Id      = xDat.stock2Id
                    // changed is cleared only when xdat was applied.
                    route.changed       = false
                }
            } catch (e:Exception) {
                // This message is wrapped again by the outer catch, giving "generateRoute(): 2: "
                // followed by the original message.
                throw Exception("2: "+e.message)
            }
            return route
        } catch (e:Exception) {
            throw Exception("generateRoute(): "+e.message)
        }
    }
}
