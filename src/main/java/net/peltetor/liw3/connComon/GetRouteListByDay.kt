/*
 * Loads an agent's routes for the day containing localData, bounding the query by UTC start of
 * that day and of the next.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.utils.MyTimeUtils

suspend fun getRouteListByDay(localData: Long, agentUUID: UUID): List<RouteEntity> {
    val startDate = MyTimeUtils.StartDayUTC(localData)
    val nextDate = MyTimeUtils.NextDayUTC(localData)
    // This DAO takes the agent last, after both date bounds.
    return App.instance.appDatabase.routeDao().selectByDate_sync(startDate, nextDate, agentUUID)
}
