/*
 * Fetches messages and file records from RequestLIW, converts each returned item to a Room entity
 * and inserts the whole batch through the app database DAOs. Every function lives in the companion
 * object, so callers need no instance. The loaders share one order of steps: request, throw on a
 * reported error, stop on an empty payload, convert, then insert. Request results are used
 * directly, so each loader returns only after the request and the insert finish. Any exception is
 * caught and only logged, so callers get no signal that a load failed.
 */
package net.peltetor.liw3.connLiw

import android.util.Log
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connLiw.entity.convert.MessConvertLIW
import net.peltetor.liw3.connLiw.entity.convert.RoutConvertLIW
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.ui.activity.MyGlobal
import java.util.UUID

class RepositoryLIW {

    companion object {
        private val cls = "RepositoryLIW"

        /**
         * Messages for the session and local_data value are converted with MessConvertLIW and
         * written in a single syncinsert call. A null res or a null message list ends quietly with
         * nothing written. A reported error is thrown, caught below and logged under tag "LAA"
         * through Log rather than MLog.
         */
        fun syncLoadDayMessageAndSave(sessId: String, local_data: Long) {
            try {
                val result = RequestLIW.instance.syncrequestDayMessage(sessId, local_data)
                if (result.err != null) throw Exception(result.err!!.description)
                if (result.res == null || result.res!!._messages == null) return
                val list = ArrayList<MessageEntity>();
                for (mess in result.res!!._messages) {
                    list.add(MessConvertLIW.toMessageEntityFromLIW(mess))
                }
                App.instance.appDatabase.messageDao().syncinsert(list)
            } catch (e: java.lang.Exception) {
                Log.e("LAA", "syncLoadDayMessageAndSave() ${e.message}")
            }
        }

        /**
         * The userGuid argument is stamped on every FileEntity built here. Unlike the message
         * loader, a null res is treated as an error, while a null or empty file list returns
         * without writing. Both print_Files calls run before the insert, so neither shows the new
         * rows.
         */
        fun syncLoadFileAndSave(sessId: UUID, userGuid: UUID, fileId: UUID) {
            try {
                val result = RequestLIW.instance.syncRequestAgentFile(sessId, fileId)
                if (result.err != null) throw Exception(result.err!!.description)
                if (result.res == null) throw Exception("res==null")
                if (result.res!!._files == null || result.res!!._files.size == 0) return

                val list = ArrayList<FileEntity>()
                RepositoryDB.print_Files()
                for (media in result.res!!._files) {
                    list.add(FileEntity.fromMMedia(userGuid, media))
                }
                RepositoryDB.print_Files()
                App.instance.appDatabase.fileDao().syncInsert(list)
            } catch (e: java.lang.Exception) {
                MLog.e("$cls.syncLoadFileAndSave()", e.message)
            }
        }

        /**
         * The owner id comes from the current user held in MyGlobal rather than from a parameter.
         * print_Files runs before and after the insert, so the second dump includes the newly
         * written rows.
         */
        fun syncLoadAgentFilesAndSave(sessId: String, agentId: Int) {
            try {
                val result = RequestLIW.instance.syncRequestAgentFiles(sessId, agentId)
                if (result.err != null) throw Exception(result.err!!.description)
                if (result.res == null) throw Exception("res==null")
                if (result.res!!._files == null || result.res!!._files.size == 0) return
                val list = ArrayList<FileEntity>()
                RepositoryDB.print_Files()
                val userId = MyGlobal.UserEntity_get().userId
                for (media in result.res!!._files) {
                    list.add(FileEntity.fromMMedia(userId, media))
                }
                App.instance.appDatabase.fileDao().syncInsert(list)
                RepositoryDB.print_Files()
            } catch (e: java.lang.Exception) {
                MLog.e("$cls.syncLoadAgentFilesAndSave()", e.message)
            }
        }

        /**
         * Same steps as the agent loader, but the files are requested by route id, and the current
         * user from MyGlobal becomes their owner.
         */
        fun syncLoadRouteFilesAndSave(sessId: String, routeId: UUID) {
            try {
                val result = RequestLIW.instance.syncRequestRouteFiles(sessId, routeId)
                if (result.err != null) throw Exception(result.err!!.description)
                if (result.res == null) throw Exception("res==null")
                if (result.res!!._files == null || result.res!!._files.size == 0) return
                val list = ArrayList<FileEntity>()
                RepositoryDB.print_Files()
                val userId = MyGlobal.UserEntity_get().userId
                for (media in result.res!!._files) {
                    list.add(FileEntity.fromMMedia(userId, media))
                }
                App.instance.appDatabase.fileDao().syncInsert(list)
                RepositoryDB.print_Files()
            } catch (e: java.lang.Exception) {
                MLog.e("$cls.syncLoadAgentFilesAndSave()", e.message)
            }
        }

        /**
         * Returns null rather than a partial list if any RoutConvertLIW.generateRoute call throws.
         * An empty input yields an empty list, and nothing is written to the database here.
         */
        fun syncRouteEntityFromMRout(routes: List<MResDto.MRout>): List<RouteEntity>? {
            try {
                var list = ArrayList<RouteEntity>()
                for (rout in routes) {
                    list.add(RoutConvertLIW.generateRoute(rout))
                }
                return list
            } catch (e: java.lang.Exception) {
                MLog.e("$cls.syncRouteEntityFromMRout()", e.message)
            }
            return null
        }
    }
}
