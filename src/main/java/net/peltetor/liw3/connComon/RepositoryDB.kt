/*
 * Gives the rest of the app one static entry point to its Room database and its attachment folder,
 * through the companion of RepositoryDB. Most operations come in up to three forms. Async forms
 * launch a fresh coroutine and hand the result to a callback. Susp forms switch to Dispatchers.IO
 * with withContext and return the value. Sync forms call the DAOs of App.instance.appDatabase
 * directly on the calling thread. Async and susp forms forward to top-level functions of this
 * package, imported under names ending in Work, or to small helper objects invoked with (). The
 * sync forms hold the logic for users, tasks, routes, search rows and files, and mostly catch
 * errors, log them and return false, null or an empty list.
 */
package net.peltetor.liw3.connComon

import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.getDataForSearch as asyncGetDataForSearchWork
import net.peltetor.liw3.connComon.asyncSaveUser as asyncSaveUserWork
import net.peltetor.liw3.connComon.suspSaveUser as suspSaveUserWork
import net.peltetor.liw3.connComon.getUser as asyncGetUserWork
import net.peltetor.liw3.connComon.syncSelectBorseTask as syncSelectBorseTaskWork
import net.peltetor.liw3.connComon.suspSaveAttachmentToDB as suspSaveAttachmentToDBWork
import net.peltetor.liw3.connComon.getLastLocation as asyncGetLastLocationWork
import net.peltetor.liw3.connComon.asyncSaveEventStatusToDB as asyncSaveEventStatusToDBWork
import net.peltetor.liw3.connComon.suspSaveEventStatusToDB as suspSaveEventStatusToDBWork
import net.peltetor.liw3.connComon.suspInsertPoint as suspInsertPointWork
import net.peltetor.liw3.connComon.suspLoadProblemList as suspLoadProblemListWork
import net.peltetor.liw3.connComon.suspSelectFullTaskDB as suspSelectFullTaskDBWork
import net.peltetor.liw3.connComon.asyncSelectField as asyncSelectFieldWork
import net.peltetor.liw3.connComon.suspSelectField as suspSelectFieldWork
import net.peltetor.liw3.connComon.asyncsaveFullTaskDataToDB as asyncsaveFullTaskDataToDBWork
import net.peltetor.liw3.connComon.syncsaveFullWorkDataToDB as syncsaveFullWorkDataToDBWork
import net.peltetor.liw3.connComon.asyncloadTaskDB as asyncloadTaskDBWork
import net.peltetor.liw3.connComon.getChatMessages as getChatMessagesWork
import net.peltetor.liw3.connComon.getFilesStruct as getFilesStructWork
import net.peltetor.liw3.connComon.insertLog as asyncInsertLogWork
import net.peltetor.liw3.connComon.insertLogLines as asyncInsertLogListWork
import net.peltetor.liw3.connComon.getRouteListByDay as getRouteListByDayWork
import net.peltetor.liw3.connComon.getTaskListVersionByRoute as getTaskListVersionByRouteWork
import net.peltetor.liw3.connComon.getTaskDataForMessages as getTaskDataForMessagesWork
import net.peltetor.liw3.connComon.countUnreadIncomingMessages as asyncCountUnreadIncomingMessagesWork
import net.peltetor.liw3.connComon.getTaskIdsByDay as asyncGetTaskIdsByDayWork
import net.peltetor.liw3.connComon.messageWasRead as asyncMessageWasReadWork
import net.peltetor.liw3.connComon.suspMessageWasRead as suspMessageWasReadWork
import net.peltetor.liw3.connComon.asyncRemoveFileFromDb as asyncRemoveFileFromDbWork
import net.peltetor.liw3.connComon.asyncRemoveFileFromDb as asyncRemoveFileFromDbByUuidWork
import net.peltetor.liw3.connComon.suspRemoveFileFromDb as suspRemoveFileFromDbWork
import net.peltetor.liw3.connComon.suspRemoveFileFromDb as suspRemoveFileFromDbByUuidWork
import net.peltetor.liw3.connComon.flowFileCount as flowFileCountWork
import net.peltetor.liw3.connComon.flowTaskForSendCount as flowTaskForSendCountWork
import net.peltetor.liw3.connComon.observerMessagesCount as observerMessagesCountWork
import net.peltetor.liw3.connComon.getTaskCountByID as asyncGetTaskCountByIDWork
import net.peltetor.liw3.connComon.observerBursaCount as observerBursaCountWork
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.entity.ProblemEntity
import net.peltetor.liw3.entity.SearchEntity
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.fields.FieldComboBoxExtended
import net.peltetor.liw3.fields.FieldDouble
import net.peltetor.liw3.fields.FieldInt
import net.peltetor.liw3.fields.FieldLink
import net.peltetor.liw3.fields.FieldList
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend
import net.peltetor.liw3.fields.FieldRadioGroupExtend
import net.peltetor.liw3.fields.FieldString
import net.peltetor.liw3.room.dao.TaskVersion
import net.peltetor.liw3.room.entity.FieldEntity
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.room.entity.PreferenceData
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.SearchExtendedEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.room.entity.emb.WorkPoint
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.ui.fragment.chat.MessageChatEntity
import net.peltetor.liw3.ui.fragment.chat.MessageCount
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * Holds no instance state; every member lives in the companion, so callers use RepositoryDB.name
 * without creating an instance.
 */
class RepositoryDB {

    companion object {

        /**
         * Prefix for MLog tags; each catch block appends the method name, so cls +
         * ".syncSaveUser()" gives "RepositoryDB.syncSaveUser()".
         */
        val cls: String = "RepositoryDB"

        // функции поиска

        fun asyncGetDataForSearch(local_data: Long, substr: String, omComplete: (List<SearchExtendedEntity>) -> Unit) {
            // A new CoroutineScope is created on every call and is not kept, so the caller gets no
            // handle to cancel the job; it starts on Dispatchers.Main, and any move to a
            // background thread happens inside the Work function. The Work function takes the
            // callback first, unlike this method's own parameter list.
            CoroutineScope(Dispatchers.Main).launch {
                asyncGetDataForSearchWork(omComplete, local_data, substr)
            }
        }

        /**
         * Builds a GetDataForSearch for the day and substring and invokes it on Dispatchers.IO;
         * the caller suspends until the list is ready.
         */
        suspend fun suspGetDataForSearch(local_data: Long, substr: String): List<SearchExtendedEntity> { return withContext(Dispatchers.IO) { GetDataForSearch(local_data, substr)() } }

        /**
         * Same as suspGetDataForSearch, with task_guid passed on to GetDataForSearchByTask as
         * well.
         */
        suspend fun suspGetDataForSearchByTask(local_data: Long, substr: String, task_guid: UUID): List<SearchExtendedEntity> { return withContext(Dispatchers.IO) { GetDataForSearchByTask(local_data, substr, task_guid)() } }

        // функции UserEntity

        fun asyncSaveUser(userEntity: UserEntity, omComplete: (Boolean) -> Unit) {
            CoroutineScope(Dispatchers.Main).launch {
                // Callback first, entity second: the Work function's parameter order is the
                // reverse of this wrapper's.
                asyncSaveUserWork(omComplete,userEntity)
            }
        }

        suspend fun suspSaveUser(userEntity: UserEntity):Boolean { return withContext(Dispatchers.IO) { suspSaveUserWork(userEntity) } }

        /**
         * Stores the whole UserEntity as one Gson JSON string in a PreferenceData row of type
         * "UserEntity"; syncGetUser reads it back. Runs on the calling thread and returns false
         * instead of throwing when serialization or the insert fails.
         */
        fun syncSaveUser(userEntity: UserEntity):Boolean {
            try {
                val prefer=PreferenceData()
                prefer.type="UserEntity"
                prefer.data= Gson().toJson(userEntity).toString()
                App.instance.appDatabase.preferenceDao().syncInsertPref(prefer)
                return true
            }
            catch (ex:Exception){
                MLog.e(cls + ".syncSaveUser()", ex.message)
                return false
            }
        }

        fun asyncGetUser(omComplete: (UserEntity?) -> Unit) {
            CoroutineScope(Dispatchers.Main).launch {
                asyncGetUserWork(omComplete)
            }
        }

        suspend fun suspGetUser(): UserEntity? { return withContext(Dispatchers.IO) { GetUser()() } }

        /**
         * Takes only the first row from syncSelectUserPref and parses its JSON back into a
         * UserEntity. Returns null when there is no row, or when the query or the parsing throws;
         * the exception is logged, not rethrown.
         */
        fun syncGetUser(): UserEntity? {
            try {
                val l=App.instance.appDatabase.preferenceDao().syncSelectUserPref()
                if (l.size>0){
                    return Gson().fromJson((l[0]).data, UserEntity::class.java)
                }
            }
            catch (ex:Exception){
                MLog.e(cls + ".suspGetUser()", ex.message)
            }
            return null
        }

//        **** MESSAGE SECTION ****

        suspend fun syncSelectBorseTask():List<TaskEntity> { return withContext(Dispatchers.IO) { syncSelectBorseTaskWork() } }

        /**
         * Inserts one message on the calling thread; a failure is only logged, so the caller
         * cannot tell whether the row was written.
         */
        fun syncSaveMessageToDB(message: MessageEntity){
            try {
                App.instance.appDatabase.messageDao().syncinsert(message)
            }
            catch (ex: Exception){
                MLog.e(cls + ".syncSaveMessageToDB", ex.message)
            }
        }

        suspend fun suspSaveAttachmentToDB(fileEntity: FileEntity): Boolean { return withContext(Dispatchers.IO) { suspSaveAttachmentToDBWork(fileEntity) } }

        /**
         * Here the Work function takes userId first and the callback last, unlike many other async
         * wrappers in this object.
         */
        fun asyncGetLastLocation(userId: UUID, onComplete: (PointEntity?)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                asyncGetLastLocationWork(userId, onComplete)
            }
        }

        /**
         * Invokes a GetLastLocation built for the user on Dispatchers.IO and returns its result,
         * which may be null.
         */
        suspend fun suspGetLastLocation(userId: UUID): PointEntity?{
            return withContext(Dispatchers.IO){
                GetLastLocation(userId)()
            }
        }

        fun asyncSaveEventStatusToDB(workPoint: WorkPoint, onComplete: (Boolean)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                asyncSaveEventStatusToDBWork(onComplete, workPoint)
            }
        }

        suspend fun suspSaveEventStatusToDB(workPoint: WorkPoint): Boolean{
            return withContext(Dispatchers.IO){
                suspSaveEventStatusToDBWork(workPoint)
            }
        }

        /**
         * Returns nothing; the caller only learns that the insert finished or threw, since this
         * wrapper catches nothing.
         */
        suspend fun suspInsertPoint(p: PointEntity) { withContext(Dispatchers.IO) { suspInsertPointWork(p) } }

        /**
         * The Work function takes startItem before user_id, so the two are swapped on the way
         * through.
         */
        suspend fun suspLoadProblemList(user_id: UUID,startItem: String,type: Int): List<ProblemEntity> { return withContext(Dispatchers.IO) {  suspLoadProblemListWork(startItem,user_id,type)  } }

        // функции TaskEntity

        // функции работы с Field
        // сохранение конкретного поля в БД

        suspend fun saveFieldToDB(fieldEntity: FieldEntity): Long { return withContext(Dispatchers.IO) {  SaveFieldToDb(fieldEntity)()  } }

        /**
         * The done callback is handed to SaveFieldToDbThen; if it is called during that
         * invocation, it runs on an IO thread rather than the caller's dispatcher, so UI work
         * inside it needs its own switch to Main.
         */
        suspend fun saveFieldToDBThen(fieldEntity: FieldEntity,done : (Long)->Unit) {  withContext(Dispatchers.IO) {  SaveFieldToDbThen(fieldEntity,done)() } }

        suspend fun suspSelectFullTaskDB(task_id: UUID): TaskEntity? {  return withContext(Dispatchers.IO) {  suspSelectFullTaskDBWork(task_id)  }}

        /**
         * Rebuilds a full task graph. It loads the task row, then each of its works, appended to
         * task.workList. For each work it loads the FieldEntity rows matched by task guid, work id
         * and work idx, and converts them to FieldBase objects. A task with 2 works therefore
         * costs 1 + 1 + 2 DAO queries. Returns null when no task has that id or when any query or
         * conversion throws.
         */
        fun syncSelectFullTaskDB(task_id: UUID): TaskEntity? {
            try{
                    val task=App.instance.appDatabase.taskDao().syncselectTaskById(task_id)
                if (task!=null){
                    val works=App.instance.appDatabase.workDao().selectWorksByTaskGuid( task_id)
                    for(w in works){
                        task.workList.add(w);
                        val field=App.instance.appDatabase.fieldDao().selectWorkFields(w.task_guid,w.id,w.idx)
                        // The cast throws ClassCastException if toFieldBaseList returns another
                        // List type, and the catch below then turns the whole task into null.
                        val l=FieldEntity.toFieldBaseList(field) as ArrayList<out FieldBase>
                        w.addToFieldList(l)
                    }
                }
                return task
            }
            catch (ex: Throwable){
                Log.e("LAA","syncSelectFullTaskDB() "+ex.message.toString())
                return null
            }
        }

        /**
         * Collects every task id the DAO returns for sending and loads each one fully through
         * syncSelectFullTaskDB. Ids that load as null are skipped. An exception is logged, and the
         * tasks gathered up to that point are returned, possibly none.
         */
        fun syncSelectFullTaskForSend(): List<TaskEntity> {
            val list=ArrayList<TaskEntity>()
            try {
                val id_task = App.instance.appDatabase.taskDao().syncgetTaskIdsForSending()
                Log.d("REZ", "TASK FOR SEND: " + id_task.size)
                for (id in id_task){
                    val task=syncSelectFullTaskDB(id)
                    if (task!=null){
                        list.add(task)
                    }
                }
            }
            catch (ex: Throwable){
                MLog.e(cls+".syncSelectFullTaskForSend()", ex.message)
            }
            return list
        }

        /**
         * Callback version of suspSelectField. The field is identified by the task guid, the
         * work's id and idx, and the field id, and the Work function gets the callback last.
         */
        fun asyncSelectField(task_guid: UUID,work_id:Int, work_idx:Int,id_field:Int,done : (FieldEntity?)->Unit) {  CoroutineScope(Dispatchers.Main).launch {  asyncSelectFieldWork( task_guid,work_id,work_idx, id_field, done) } }

        suspend fun suspSelectField(task_guid: UUID,work_id:Int, work_idx:Int,id_field:Int): FieldEntity? {  return withContext(Dispatchers.IO) {  suspSelectFieldWork(task_guid,work_id,work_idx, id_field) } }

        /**
         * Turns a flat list of fields into SearchEntity rows and writes them in one batch insert.
         * Only FieldInt, FieldDouble, FieldString, FieldList, FieldComboBoxExtended and FieldLink
         * produce rows; any other type is skipped, so a list of only check-box or radio-group
         * fields inserts nothing. Errors are logged, not rethrown.
         */
        fun syncsaveWorksFiledForSearch(fields: List<FieldBase>){
            try {
                val se= ArrayList<SearchEntity>()
                for(f in fields){
                    when(f){
                        is FieldInt ->
                            se.add( f.toSearchBase())
                        is FieldDouble ->
                            se.add( f.toSearchBase())
                        is FieldString ->
                            se.add( f.toSearchBase())
                        is FieldList ->
                            se.add( f.toSearchBase())
                        is FieldComboBoxExtended ->
                            se.add( f.toSearchBase())
                        is FieldLink ->
                            se.add( f.toSearchBase())
                    }
                }
                // Skips the DAO call when the batch is empty.
                if (se.size>0) {
                    App.instance.appDatabase.searchDao().syncInsertForSearchList(se)
                }
            }
            catch (ex: Exception){
                Log.e("LAA","RepositoryDB.syncsaveWorksFiledForSearch() "+ex.message.toString())
            }
        }

        /**
         * Returns the search row for one field, or null for any type not listed. Besides the six
         * types that syncsaveWorksFiledForSearch indexes, it also maps FieldMultiCheckBoxExtend
         * and FieldRadioGroupExtend.
         */
        fun getFieldSearch(field : FieldBase): SearchEntity? {
            var sr: SearchEntity? = null
            when(field) {
                is FieldInt ->
                    sr =  field.toSearchBase()
                is FieldDouble ->
                    sr = field.toSearchBase()
                is FieldString ->
                    sr =  field.toSearchBase()
                is FieldList ->
                    sr =  field.toSearchBase()
                is FieldLink ->
                    sr =  field.toSearchBase()
                is FieldComboBoxExtended ->
                    sr =  field.toSearchBase()
                is FieldMultiCheckBoxExtend ->
                    sr =  field.toSearchBase()
                is FieldRadioGroupExtend ->
                    sr =  field.toSearchBase()
            }
            return sr
        }

        /**
         * Removes one task and the rows stored under its id: the task row, its fields, works, file
         * rows, status points and search rows. Files on disk are not touched here. The DAO calls
         * run one after another, so an exception part way leaves the earlier deletes in place,
         * skips the rest and returns false.
         */
        fun syncdeleteTaskFromDB(id: UUID):Boolean{
            try {
                App.instance.appDatabase.taskDao().syncdeleteById(id)
                App.instance.appDatabase.fieldDao().syncDeleteByTaskGuid(id)
                App.instance.appDatabase.workDao().syncDeleteByTaskGuid(id)
                App.instance.appDatabase.fileDao().syncDeleteByTaskGuid(id)
                App.instance.appDatabase.taskDao().syncdeleteStatusPointListGyTaskGuid(id)
                App.instance.appDatabase.searchDao().syncdeleteByTaskGuid(id)
                return true
            }
            catch (ex: Exception){
                Log.e("LAA","MydeleteTaskFromDB() "+id+" "+ex.message.toString())
                return false
            }
        }

        /**
         * Deletes every task of a route with its fields, works, task row, status points and search
         * rows, then the route row itself. File rows of these tasks are not deleted in this loop.
         * A failure on any task stops the loop, leaves the route row in place and returns false.
         */
        fun syncdeleteRouteFromDB(rout_guid: UUID):Boolean{
            try {
                Log.d("LAA","syncdeleteRouteFromDB()  "+"Удаление Rout " +rout_guid)
                val it=App.instance.appDatabase.taskDao().sync_selectByRouteGuid(rout_guid)
                for (i in it){
                    App.instance.appDatabase.fieldDao().syncDeleteByTaskGuid(i.id)
                    App.instance.appDatabase.workDao().syncDeleteByTaskGuid(i.id)
                    App.instance.appDatabase.taskDao().syncdeleteById(i.id)
                    App.instance.appDatabase.taskDao().syncdeleteStatusPointListGyTaskGuid(i.id)
                    App.instance.appDatabase.searchDao().syncdeleteByTaskGuid(i.id)
                }
                App.instance.appDatabase.routeDao().syncdeleteById(rout_guid)
                return true
            }
            catch (ex: Throwable){
                Log.e("LAA","syncdeleteRouteFromDB() "+rout_guid+" "+ex.message.toString())
                return false
            }
        }

        /**
         * Unlike most async wrappers here, this one launches on Dispatchers.IO, so the Work
         * function starts off the main thread.
         */
        fun asyncsaveFullTaskDataToDB(task: TaskEntity, complete: (Boolean) -> Unit){
            CoroutineScope(Dispatchers.IO).launch{
                asyncsaveFullTaskDataToDBWork(task,complete)
            }
        }

        /**
         * Writes a task together with its works and fields. When the task has works, the stored
         * fields and works for this task id are deleted and the current ones inserted, so storage
         * matches workList. When workList is empty, stored works and fields stay untouched and
         * only the task row is written. For example, two works with 3 and 4 fields give 7
         * FieldEntity rows in one insert and 7 search candidates. Returns false if any step
         * throws; steps already done stay done.
         */
        fun syncsaveFullTaskDataToDB(task: TaskEntity):Boolean{
            try {
                val fields=ArrayList<FieldEntity>()
                val fields_all=ArrayList<FieldBase>()
                if (task.workList.size>0) {
                    for ( w in task.workList) {
                        val wf=w.fieldList
                        fields.addAll(FieldEntity.toFieldEntity(wf))
                        fields_all.addAll(wf)
                    }
                    // The deletes must come before the inserts; otherwise rows of works or fields
                    // no longer in workList would survive next to the new ones.
                    App.instance.appDatabase.fieldDao().syncDeleteByTaskGuid(task.id)
                    App.instance.appDatabase.workDao().syncDeleteByTaskGuid(task.id)
                    App.instance.appDatabase.fieldDao().syncInsertFieldList(fields)
                    App.instance.appDatabase.workDao().syncInsertWorkList(task.workList)
                    syncsaveWorksFiledForSearch( fields_all)
                }
                // The task row is written last, whether or not there were works.
                App.instance.appDatabase.taskDao().syncinsert(task)
                return true
            }
            catch (ex: Throwable){
                Log.e("LAA","syncsaveFullTaskDataToDB() "+task.id.toString()+" "+ex.message.toString())
                return false
            }
        }


        /**
         * Returns Any, whatever the Work function yields, so callers must cast it or ignore it.
         */
        suspend fun syncsaveFullWorkDataToDB(work: WorkEntity): Any { return withContext(Dispatchers.IO) {  syncsaveFullWorkDataToDBWork(work)  } }

        fun asyncloadTaskDB(task_id: UUID, done : (TaskEntity?)->Unit) {  CoroutineScope(Dispatchers.Main).launch {  asyncloadTaskDBWork( task_id, done) } }

        /**
         * Invokes CountFileInTask for the id on Dispatchers.IO and returns its Long result.
         */
        suspend fun suspCountFileInTask(id: UUID):Long { return withContext(Dispatchers.IO) {  CountFileInTask(id)() } }

        // функции работы с MessageEntity

        suspend fun getChatMessages(agentGuid: UUID, local_data: Long): List<MessageChatEntity> { return withContext(Dispatchers.IO) {
            // The Work function takes the day before the agent guid, the reverse of this method's
            // parameters.
            getChatMessagesWork(local_data,agentGuid)
        }
        }

        suspend fun getFilesStruct(agentGuid: UUID, local_data: Long): List<FileEntity> { return withContext(Dispatchers.IO) {
            getFilesStructWork(agentGuid, local_data)
        }
        }

        /**
         * Passes the agent and the day bounds StartDayUTC(local_data) and NextDayUTC(local_data)
         * to syncselectAllByDay. syncgetRouteListByDay uses the same bounds. On any exception it
         * logs and returns a new empty list, so an empty result does not tell a failure apart from
         * a day without rows.
         */
        fun syncgetFiles(agentGuid: UUID,local_data: Long): List<FileEntity>{
            try {
                return App.instance.appDatabase.fileDao().syncselectAllByDay(agentGuid, MyTimeUtils.StartDayUTC(local_data), MyTimeUtils.NextDayUTC(local_data))
            }
            catch (ex:Exception){
                MLog.e(cls+".syncgetFiles()",ex.message)
            }
            return ArrayList<FileEntity>()

        }

        // функции отладки

        fun print_Search() {
            // The print_ dumps read whole tables on the calling thread and write one Log.d line
            // per row; none of them catches exceptions.
            val se= App.instance.appDatabase.searchDao().syncselectAll()
            for(i in se){
                Log.d("LAA","search task="+i.guid_task+" capt="+i.field_caption+"  capt="+i.value_string)
            }
            Log.d("LAA","Search count = "+se.size+"--------------------------------")
        }

        fun print_Task() {
            val se= App.instance.appDatabase.taskDao().syncSelectAll()
            for(i in se){
                Log.d("LAA","Task id="+i.id+" start="+i.plan.start+"  ="+ MyTimeUtils.UTCToString(i.plan.start))
            }
            Log.d("LAA","Task count = "+se.size+"--------------------------------")
        }

        fun print_Rout() {
            val se= App.instance.appDatabase.routeDao().syncSelectAll()
            for(i in se){
                Log.d("LAA","rout id="+i.id+" start="+i.time.start+"  ="+ MyTimeUtils.UTCToString(i.time.start))
            }
            Log.d("LAA","Rout count = "+se.size+"--------------------------------")
        }

        fun print_Files() {
            // Unlike the other dumps, this one writes two lines per file and no total count.
            val se= App.instance.appDatabase.fileDao().selectAll()
            for(i in se){
                Log.d("LAA","files  agentGuid="+i.agentGuid+" tim="+MyTimeUtils.UTCToString(i.tim)+"  id="+i.id+"}")

                Log.d("LAA","     files  rout_id="+i.routeId+"  task_id="+i.taskId)
            }
        }

        fun print_TemplateMessage() {
            val se= App.instance.appDatabase.messageDao().syncselectTemplates()
            for(i in se){
                Log.d("LAA","TemplateMessage  id="+i.id+" tim="+i.message+" agent="+i.userGuid+" ")
            }
            Log.d("LAA","print_TemplateMessage()------------------------------------"+se.size)
        }

        fun print_Message() {
            val se= App.instance.appDatabase.messageDao().syncselectAll()
            for(i in se){
                Log.d("LAA","TemplateMessage  FROM="+i.fromAgent+" TO="+i.toAgent+" stat="+i.sendingStatus)
            }
            Log.d("LAA","--------------------------------------")
        }

        /**
         * Fire and forget: the coroutine runs on Dispatchers.IO, and the caller gets neither a
         * result nor an error.
         */
        fun asyncInsertLog(typ: String, funct: String, txt: String) { CoroutineScope(Dispatchers.IO).launch { asyncInsertLogWork(typ,funct,txt) } }

        /**
         * List overload; its Work function takes the lines first, then typ and funct.
         */
        fun asyncInsertLog(typ: String, funct: String, txt: List<String>) { CoroutineScope(Dispatchers.IO).launch { asyncInsertLogListWork(txt, typ,funct) } }

        /**
         * route_list is returned only when the DAO call throws, so a failure and a day without
         * routes both give an empty list.
         */
        fun syncgetRouteListByDay(local_data: Long,agentUUID: UUID): List<RouteEntity>{
            val route_list=ArrayList<RouteEntity>()
            try {
                val ll=MyTimeUtils.StartDayUTC(local_data)
                val hh=MyTimeUtils.NextDayUTC(local_data)
                return App.instance.appDatabase.routeDao().selectByDate_sync(ll,hh,agentUUID)
            }
            catch (ex: Exception){
                Log.e("LAA","syncgetRouteListByDay() "+ex.message.toString())
            }
            return route_list
        }

        suspend fun getRouteListByDay(local_data: Long,agentUUID: UUID): List<RouteEntity> { return withContext(Dispatchers.IO) {
            getRouteListByDayWork(local_data,agentUUID)
        } }


        /**
         * The element type is nullable, so callers must handle null entries.
         */
        suspend fun getTaskListVersionByRoute(guid: UUID): List<TaskVersion?> { return withContext(Dispatchers.IO) { getTaskListVersionByRouteWork(guid) } }

        // функция переименования файла
        fun renameFile(path: String, ext: String, old_id: UUID, new_id: UUID) {

            // The file ends up named after old_id: path/old_id.ext is removed, then
            // path/new_id.ext is renamed to that name. For example, with ext "jpg" and ids A and
            // B, A.jpg is deleted and B.jpg becomes A.jpg. The results of delete and renameTo are
            // ignored; success is judged only by exists().
            val s1 = "$path/$old_id.$ext"
            val oldf = File(s1)
            if (oldf.exists()) {
                oldf.delete()
                if (oldf.exists()){
                    Log.e("LAA","renameFile() Файл не удаляется "+old_id+"."+ext)
                }
            }
            val newf = File("$path/$new_id.$ext")
            // If no file for new_id exists, the old file is already deleted at this point, so no
            // file remains and the error below is logged.
            if (newf.exists()) {
                newf.renameTo(oldf)
            }
            if (!oldf.exists()){
                Log.e("LAA","renameFile() Не смогли файл переименовать "+old_id+"."+ext)
            }
        }

        /**
         * Cleans attachments in two passes. First the DAO removes file rows, and the count it
         * returns starts cc. Then each disk file under the user's attachDir that matches no
         * remaining row is deleted and added to cc. The rows are read after the DAO delete, so
         * rows removed in the first pass no longer keep their files. On an exception, the count
         * reached so far is returned.
         */
        fun syncDeleteLostFiles():Int{
            var cc=0
            try {
                cc= App.instance.appDatabase.fileDao().syncDeleteLostFiles()

                // удалим из папки вложений файлы, которых нет в БД
                val list_in_db: List<FileEntity> = App.instance.appDatabase.fileDao().selectAll()
                val myFile=File(MyGlobal.UserEntity_get().attachDir)
                // walk() also goes into subfolders. A file is kept only when its whole name equals
                // <id>.<fileExt> of some FileEntity, so each file is compared against every row.
                myFile.walk()
                        .filter { it.isFile }
                        .forEach {
                            var b:Boolean
                            b=true
                            for (i in list_in_db){
                                if (i.id.toString() + "." + i.fileExt == it.name){
                                    b=false
                                    break
                                }
                            }
                            if (b){
                                it.delete()
                                // cc counts attempted deletions, since the result of delete() is
                                // not checked.
                                cc++
                            }
                        }
            }
            catch(ex:Exception){
                MLog.e(cls +".syncDeleteLostFiles()",ex.message)
            }
            return cc
        }

        /**
         * Callback wrapper for suspGetTaskDataForMessages, started on the main dispatcher; the
         * Work function takes the callback first.
         */
        fun getTaskDataForMessages(messageCountList: List<MessageCount> , onComplete: (List<TaskEntity>)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                getTaskDataForMessagesWork(onComplete,messageCountList)
            }
        }

        /**
         * Invokes a GetTaskDataForMessages built from the message counts on Dispatchers.IO and
         * returns the tasks it yields.
         */
        suspend fun suspGetTaskDataForMessages(messageCountList: List<MessageCount>): List<TaskEntity> {
             return withContext(Dispatchers.IO) { GetTaskDataForMessages(messageCountList)() }
        }

        fun asyncCountUnreadIncomingMessages(agentGuid: UUID, local_data: Long, onComplete: (Int)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                asyncCountUnreadIncomingMessagesWork(onComplete,agentGuid, local_data)
            }
        }

        /**
         * CountUnreadIncomingMessages takes the day before the agent guid, the reverse of this
         * method's parameters.
         */
        suspend fun suspCountUnreadIncomingMessages(agentGuid: UUID, local_data: Long): Int {
            return withContext(Dispatchers.IO) { CountUnreadIncomingMessages(local_data,agentGuid)() }
        }

        fun asyncGetTaskIdsByDay(agentGuid: UUID, local_data: Long, onComplete: (List<MessageCount>)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                asyncGetTaskIdsByDayWork(onComplete,agentGuid, local_data)
            }
        }

        /**
         * GetTaskIdsByDay also takes the day before the agent guid.
         */
        suspend fun suspGetTaskIdsByDay(agentGuid: UUID, local_data: Long): List<MessageCount> {
            return  withContext(Dispatchers.IO) { GetTaskIdsByDay(local_data,agentGuid)() }
        }

        fun asyncMessageWasRead(m : MessageEntity, onComplete: (Boolean)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                asyncMessageWasReadWork(onComplete,m)
            }
        }

        suspend fun suspMessageWasRead(m : MessageEntity):Boolean {
            return  withContext(Dispatchers.IO) { suspMessageWasReadWork(m) }
        }

        /**
         * Identifies the file by task id as a String, work id and field id; the Work function
         * takes the callback first.
         */
        fun asyncRemoveFileFromDb(taskId : String, workId : Int, fieldId : Long, onComplete: (Boolean)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                asyncRemoveFileFromDbWork(onComplete,taskId,workId,fieldId)
            }
        }

        /**
         * This overload and the one above both go to top-level functions named
         * asyncRemoveFileFromDb; the two aliases differ only in name, and the argument types pick
         * the overload.
         */
        fun asyncRemoveFileFromDb(fileId: UUID, onComplete: (Boolean)->Unit){
            CoroutineScope(Dispatchers.Main).launch {
                asyncRemoveFileFromDbByUuidWork(onComplete,fileId)
            }
        }

        suspend fun suspRemoveFileFromDb(taskId : String, workId : Int, fieldId : Long) : Boolean{
            return  withContext(Dispatchers.IO) { suspRemoveFileFromDbWork(taskId,workId,fieldId) }
        }

        suspend fun suspRemoveFileFromDb(fileId: UUID) : Boolean{
            return  withContext(Dispatchers.IO) { suspRemoveFileFromDbByUuidWork(fileId) }
        }

        /**
         * Removes one attachment by id: first the disk file at attachDir/id.fileExt, then its row.
         * Having no row counts as success and returns true. Because the file goes first, an
         * exception from the row delete can leave the row without its file, and false is returned.
         */
        fun syncRemoveFileFromDb(fileId: UUID) : Boolean {
            try {
                val b=App.instance.appDatabase.fileDao().syncSelect(fileId)
                if (b.size==0){
                    return true
                }
                val f=b[0]
                var file = File(MyGlobal.UserEntity_get().attachDir + "/" + f.id + "." + f.fileExt)
                if (file.exists()) {
                    file.delete()
                }
                App.instance.appDatabase.fileDao().syncDelete(f)
                return true
            }
            catch (e:Exception){
                MLog.e(cls + ".suspRemoveFileFromDb2()", e.message)
            }
            return false
        }

        /**
         * withContext covers only building the Flow; where its values are produced later depends
         * on the Flow itself and on its collector.
         */
        suspend fun flowFileCount(): Flow<Int> {
            return withContext(Dispatchers.IO){
                flowFileCountWork()
            }
        }

        /**
         * Same pattern as flowFileCount: only the call that builds the Flow runs on
         * Dispatchers.IO.
         */
        suspend fun flowTaskForSendCount(): Flow<Int> {
            return withContext(Dispatchers.IO){
                flowTaskForSendCountWork()
            }
        }

        /**
         * Same pattern as flowFileCount, for the message count.
         */
        suspend fun observerMessagesCount(): Flow<Int> {
            return withContext(Dispatchers.IO){
                observerMessagesCountWork()
            }
        }

        /**
         * Launches on Dispatchers.IO, so this wrapper does not move the count callback to the main
         * thread.
         */
        fun asyncGetTaskCountByID(guid: UUID,count: (Long)->Unit){
            CoroutineScope(Dispatchers.IO).launch {
                asyncGetTaskCountByIDWork(guid,count)
            }
        }

        /**
         * Same pattern as flowFileCount, for the count produced by observerBursaCountWork.
         */
        suspend fun observerBursaCount(): Flow<Int> {
            return withContext(Dispatchers.IO){
                observerBursaCountWork()
            }
        }



    }
}
