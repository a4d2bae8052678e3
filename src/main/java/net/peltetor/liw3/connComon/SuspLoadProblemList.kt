/*
 * Builds the list of problem choices for one problem type on the IO dispatcher. The list starts
 * with a fixed entry, followed by the agent's message templates whose type matches.
 */
package net.peltetor.liw3.connComon

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.entity.ProblemEntity
import net.peltetor.liw3.room.entity.MessageProblemType

/**
 * Загрузка необходимых проблем.
 */
internal suspend fun suspLoadProblemList(startItem: String, user_id: UUID, type: Int): ArrayList<ProblemEntity> =
    withContext(Dispatchers.IO) {
        val problemList = ArrayList<ProblemEntity>()
        // The startItem entry is added before the query, so the list is never empty, even when the
        // query fails or finds nothing.
        problemList.add(ProblemEntity("", startItem, ImportanceLevel.ALARM.messLevel, MessageProblemType.NO_TEMPLATE))
        try {
            val entityList = App.instance.appDatabase.messageDao().syncSelectTemplatesByAgent(user_id)
            for (entity in entityList) {
                // Templates of other types are skipped. For example, with type 2 only entities
                // whose problem_type is 2 are added.
                if (type == entity.problem_type) {
                    problemList.add(ProblemEntity(entity.pattern_id.toString(), entity.message, entity.importance.messLevel, MessageProblemType.fromInt(entity.problem_type)))
                }
            }
        } catch (e: Exception) {
            MLog.e(RepositoryDB.cls + ".suspLoadProblemList()", e.message.toString())
        }
        problemList
    }
