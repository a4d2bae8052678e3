/*
 * Converts between the TM1_9 wire structures (routes, tasks with their field forms, messages,
 * attachments, message templates, GPS points) and the app's Room entities, in both directions,
 * through one lazily created instance. Incoming tasks go through taskFromTIM, which picks
 * makeTaskForm or makeTaskContainer by task type. Those fill identity and fact position, then the
 * task body, then build WorkEntity objects with makeWork_fromTIM, which hands each field to
 * FactoryField. Outgoing tasks go through taskToTIM: fillTaskBaseToTIM fills the body, rebuilding
 * each work from its stored JSON appendix via makeWork_toTIM, and the identity part is filled
 * last. Positions travel as radians with -1 marking an absent one, and are stored as degrees with
 * Const.DEF_COORDINATE in that role.
 */
package net.peltetor.liw3.connTim.convert;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.MyFileStatus;
import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.connComon.constant.MyStringUtils;
import net.peltetor.liw3.connComon.entity.ButtParams;
import net.peltetor.liw3.connComon.entity.UserEntity;
import net.peltetor.liw3.connComon.enums.DataSource;
import net.peltetor.liw3.connComon.enums.FieldTypes;
import net.peltetor.liw3.connComon.enums.ImportanceLevel;
import net.peltetor.liw3.connComon.enums.TaskStatus;
import net.peltetor.liw3.connTim.TIMEnum;
import net.peltetor.liw3.connTim.entity.attachment.Attachment;
import net.peltetor.liw3.connTim.entity.base.GUID;
import net.peltetor.liw3.connTim.entity.base.TAgentObjectBase;
import net.peltetor.liw3.connTim.entity.base.TButtonParams;
import net.peltetor.liw3.connTim.entity.base.TDateTime;
import net.peltetor.liw3.connTim.entity.field.FieldExtendedTM19;
import net.peltetor.liw3.connTim.entity.field.FieldList;
import net.peltetor.liw3.connTim.entity.field.TFieldBaseType;
import net.peltetor.liw3.connTim.entity.message.MessageStruct;
import net.peltetor.liw3.connTim.entity.message_templates.MessageTemplate;
import net.peltetor.liw3.connTim.entity.point.PointStruct;
import net.peltetor.liw3.connTim.entity.rout.RouteStruct;
import net.peltetor.liw3.connTim.entity.task.TaskBaseTM19;
import net.peltetor.liw3.connTim.entity.task.TaskBaseTM19NoFields;
import net.peltetor.liw3.connTim.entity.task.TaskBurse;
import net.peltetor.liw3.connTim.entity.task.TaskExtendedTM19;
import net.peltetor.liw3.entity.ProblemEntity;
import net.peltetor.liw3.fields.FieldBase;
import net.peltetor.liw3.fields.FieldCheck;
import net.peltetor.liw3.fields.FieldComboBoxExtended;
import net.peltetor.liw3.fields.FieldConfirm;
import net.peltetor.liw3.fields.FieldDateTime;
import net.peltetor.liw3.fields.FieldDouble;
import net.peltetor.liw3.fields.FieldInt;
import net.peltetor.liw3.fields.FieldLabel;
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend;
import net.peltetor.liw3.fields.FieldPhoto;
import net.peltetor.liw3.fields.FieldRadioGroupExtend;
import net.peltetor.liw3.fields.FieldString;
import net.peltetor.liw3.fields.pay.FieldCustomPay;
import net.peltetor.liw3.fields.pay.FieldHonestSignPay;
import net.peltetor.liw3.room.entity.FileEntity;
import net.peltetor.liw3.room.entity.MessageEntity;
import net.peltetor.liw3.room.entity.MessageProblemType;
import net.peltetor.liw3.room.entity.MessageTemplateEntity;
import net.peltetor.liw3.room.entity.PointEntity;
import net.peltetor.liw3.room.entity.RouteEntity;
import net.peltetor.liw3.room.entity.TaskEntity;
import net.peltetor.liw3.room.entity.WorkEntity;
import net.peltetor.liw3.room.entity.emb.PlanTime;
import net.peltetor.liw3.room.entity.emb.WorkPoint;
import net.peltetor.liw3.room.entity.emb.WorkTime;
import net.peltetor.liw3.ui.activity.MyGlobal;
import net.peltetor.liw3.utils.CoordinateUtils;
import net.peltetor.liw3.utils.MyTimeUtils;

public class FactoryTIM {
    /**
     * Created on the first getInstance call and reused afterwards; messageListToTIM and filesToTIM
     * also reach their per-item conversions through it.
     */
    private static FactoryTIM instance = null;
    /**
     * Prefix for MLog tags, joined with the method name, e.g. "FactoryTIM.routeFromTIM".
     */
    String cls="FactoryTIM";
    
    /**
     * Private, so getInstance is the only way to obtain the converter.
     */
    private FactoryTIM() {}

    public static FactoryTIM getInstance() {
        // The first call builds the object and every later call returns that same object.
        if (instance == null) {
            instance = new FactoryTIM();
        }
        return instance;
    }

    //region _________RouteStruct___________
    public RouteEntity routeFromTIM(RouteStruct route){
        // The entity is returned even when a step below throws; fields after the failing step keep
        // whatever the new entity started with.
        RouteEntity            route_liw3 = new RouteEntity();

        try {
            // The user id is a GUID made from the integer agent id by GUID.fromInt, while the raw
            // integer is also kept in agentId.
            route_liw3.setUserId(GUID.fromInt(route.getAgent_id()));
            route_liw3.setAgentId(route.getAgent_id());
            // Both times are parsed once and reused for the route window and for the day length
            // below.
            long beginRouteTime = MyTimeUtils.parseDateTimeToUTCFromTIM(route.getBegin_date());
            long endRouteTime = MyTimeUtils.parseDateTimeToUTCFromTIM(route.getEnd_date());
            route_liw3.getTime().setStart(beginRouteTime);
            route_liw3.getTime().setEnd(endRouteTime);
            String route_name = route.getName();
            // A route without a name gets the fixed name "Rout", so the entity never carries a
            // null name.
            route_liw3.setName(route_name != null ? route_name : "Rout");
            // UUID.fromString throws on a malformed guid; the catch then logs it, and tim id,
            // point count, loads, length and route type stay unset.
            route_liw3.setId(UUID.fromString(route.getGuid()));
            route_liw3.setId_tim(route.getTim_id());
            route_liw3.setNumPoint(route.getTaskCount());
            route_liw3.setMass(route.getDelivery_weight());
            route_liw3.setVolume(route.getDelivery_volume());
            route_liw3.setPickupMass(route.getPicking_weight());
            route_liw3.setPickupVolume(route.getPicking_volume());
            // End is passed before begin, matching the getDaysLen parameter order.
            route_liw3.setLength(MyTimeUtils.getDaysLen(endRouteTime,beginRouteTime));
            route_liw3.setRouteType(route.getRoute_type());

        }catch (Exception e){
            MLog.Companion.e(cls + ".routeFromTIM", e.getMessage());
        }

        // Callers always get a non-null entity, possibly only partly filled.
        return route_liw3;
    }


    //endregion

    public TaskEntity taskFromTIM(UserEntity user, TaskExtendedTM19 taskExtendedTM19, RouteStruct route){
        TaskEntity taskEntity = null;

        // The raw type code is mapped to the enum. RING, MESS and FORM carry their one form in the
        // task itself, and CONTAINER carries sub-tasks. Any other type is logged and rejected with
        // IllegalStateException, so callers must expect that throw.
        TIMEnum.TaskTypes taskType=TIMEnum.TaskTypes.fromInt(taskExtendedTM19.taskType);

        switch (taskType){
            case RING:
            case MESS:
            case FORM:
                taskEntity = makeTaskForm(user, taskExtendedTM19, taskType, route);
                break;
            case CONTAINER:
                taskEntity = makeTaskContainer(user, taskExtendedTM19, taskType, route);
                break;
            default:{
                MLog.Companion.e(cls+".taskFromTIM", "Unexpected value: " + taskType.name()+"("+taskExtendedTM19.taskType+")");
                throw new IllegalStateException("Unexpected value: " + taskExtendedTM19.taskType);
            }
        }

        return taskEntity;
    }

    public TaskEntity taskFromTIM(UserEntity user, TaskExtendedTM19 taskExtendedTM19, RouteEntity route){
        TaskEntity taskEntity = null;

        // Same dispatch as the RouteStruct overload. Only the route source differs: a route
        // already stored as an entity supplies its UUID directly instead of a guid string to
        // parse.
        TIMEnum.TaskTypes taskType=TIMEnum.TaskTypes.fromInt(taskExtendedTM19.taskType);

        switch (taskType){
            case RING:
            case MESS:
            case FORM:
                taskEntity = makeTaskForm(user, taskExtendedTM19, taskType, route);
                break;
            case CONTAINER:
                taskEntity = makeTaskContainer(user, taskExtendedTM19, taskType, route);
                break;
            default:{
                MLog.Companion.e(cls+".taskFromTIM", "Unexpected value: " + taskType.name()+"("+taskExtendedTM19.taskType+")");
                throw new IllegalStateException("Unexpected value: " + taskExtendedTM19.taskType);
            }
        }

        return taskEntity;
    }


    private TaskEntity makeTaskContainer(UserEntity user, TaskExtendedTM19 taskBase, TIMEnum.TaskTypes taskTypeInt, RouteStruct route) {

        // makeTaskForm adds no work for CONTAINER, so the list holds only what the new entity
        // started with, and its size becomes the offset for sub-task indices.
        TaskEntity taskEntity = makeTaskForm(user,  taskBase,  taskTypeInt, route);
        WorkEntity work;
        int work_idx = taskEntity.getWorkList().size();

        // A container without a sub-task list yields the task with no works from this loop.
        if (taskBase.tasks !=null ) {
            for (int i = 0; i < taskBase.tasks.getList().size(); i++) {
                TaskBaseTM19 subTask = taskBase.tasks.getList().get(i);

                // Sub-task i gets work index i plus the offset. A sub-task without fields returns
                // null and is skipped, leaving its index unused; with three sub-tasks and the
                // second empty, the works get indices 0 and 2.
                work = makeWork_fromTIM(subTask, taskEntity.getId(), i+work_idx);

                if(work!=null) {
                    // taskRequired is read by sub-task position, and positions past its end count
                    // as not required; three sub-tasks with flags [true, false] give required
                    // true, false, false.
                    if (i < taskBase.taskRequired.size()){
                        if (taskBase.taskRequired.get(i)){
                            work.setRequired(true);
                        }else {
                            work.setRequired(false);
                        }
                    }else {
                        work.setRequired(false);
                    }

                    taskEntity.getWorkList().add(work);
                }
            }
        }

        return taskEntity;
    }

    private TaskEntity makeTaskContainer(UserEntity user, TaskExtendedTM19 taskBase, TIMEnum.TaskTypes taskTypeInt, RouteEntity route) {

        // The route reaches makeTaskForm as an entity, so the container's route guid is that
        // entity's id; the rest matches the RouteStruct overload.
        TaskEntity taskEntity = makeTaskForm(user,  taskBase,  taskTypeInt, route);
        WorkEntity work;
        int work_idx = taskEntity.getWorkList().size();

        if (taskBase.tasks !=null ) {
            for (int i = 0; i < taskBase.tasks.getList().size(); i++) {
                TaskBaseTM19 subTask = taskBase.tasks.getList().get(i);

                // Indices follow the same rule as in the RouteStruct overload: sub-task position
                // plus the starting list size.
                work = makeWork_fromTIM(subTask, taskEntity.getId(), i + work_idx);

                if(work!=null) {
                    if (i < taskBase.taskRequired.size()){
                        if (taskBase.taskRequired.get(i)){
                            work.setRequired(true);
                        }else {
                            work.setRequired(false);
                        }
                    }else {
                        work.setRequired(false);
                    }

                    taskEntity.getWorkList().add(work);
                }
            }
        }

        return taskEntity;
    }

    private TaskEntity makeTaskForm(UserEntity user, TaskExtendedTM19 taskExtended, TIMEnum.TaskTypes taskType, RouteStruct routeEntity){

        TaskEntity taskEntity = new TaskEntity();
        // Every task built here is marked as coming from the TM1_9 source.
        taskEntity.setDataSource(DataSource.TM1_9);

        // A zero type, either the raw code or the mapped enum code, is only logged; conversion
        // goes on with it.
        if (taskExtended.taskType == 0 || taskType.code() == 0 ){
            MLog.Companion.e(cls+".makeTaskForm", "ПОЛУЧЕНА ЗАДАЧА ТИП 0! " +"("+
                    taskExtended.guid+"); type("+taskExtended.taskType+"/"+taskType.code()+") ");
        }

        // Set before fillTaskBase_TIM, which copies the raw task type only when this value is
        // still 0.
        taskEntity.getTimTaskAppendix().taskType = taskType.code();

        // This runs first because it assigns the task id from the guid, and makeWork_fromTIM below
        // stamps that id on the work. Reversing the order would stamp works with whatever id the
        // new entity held. A failure is logged and the remaining steps still run.
        try{fillAgentObjectBase_fromTIM(taskEntity, taskExtended);}catch (Exception ex){MLog.Companion.e(cls+".makeTaskForm", ex.getMessage());}

        // The route guid string is parsed with Const.EMPTY_GUID as the fallback, so a missing or
        // malformed route guid still gives a UUID.
        try{fillTaskBase_TIM(taskEntity, taskExtended, MyStringUtils.parseUUID(routeEntity.getGuid(), Const.EMPTY_GUID));}catch (Exception ex){MLog.Companion.e(cls+".makeTaskForm", ex.getMessage());}

        // Non-container tasks carry their form in the task itself, which becomes work 0;
        // containers get their works from makeTaskContainer.
        if (taskType != TIMEnum.TaskTypes.CONTAINER) {
            WorkEntity work=null;
            try {
                work = makeWork_fromTIM(taskExtended, taskEntity.getId(),0);
                if(work!=null){
                    if ( taskEntity.getWorkList() == null ){
                        MLog.Companion.e(cls+".makeTaskForm", "33. taskEntity.getWorkList() == null");
                    }
                    taskEntity.getWorkList().add(work);
                }
            } catch (Exception e1) {
                // Logging is itself wrapped, so a failure while writing the Android log goes to
                // MLog instead of escaping.
                try {
                    Log.e("ERR", "3. makeTaskForm: " + e1.getMessage());
                } catch (Exception e2) {
                    MLog.Companion.e(cls+".makeTaskForm", e2.getMessage());
                }
            }
        }

        if (taskExtended.taskType == 0){
            MLog.Companion.e(cls+".makeTaskForm", "ПОЛУЧЕНИЕ ЗАДАЧИ ТИП 0! -> " + taskExtended.guid);
        }

        // The task is returned even if some fill steps failed and were logged.
        return taskEntity;
    }


    private TaskEntity makeTaskForm(UserEntity user, TaskExtendedTM19 task_base, TIMEnum.TaskTypes taskTypeInt, RouteEntity routeEntity){
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setDataSource(DataSource.TM1_9);
        // Unlike the RouteStruct overload, a zero type is not logged here; the enum code is stored
        // as it is.
        taskEntity.getTimTaskAppendix().taskType = taskTypeInt.code();

        try{fillAgentObjectBase_fromTIM(taskEntity, task_base);}catch (Exception ex){MLog.Companion.e(cls+".makeTaskForm", ex.getMessage());}

        // The route id comes straight from the entity. A failure in fillTaskBase_TIM goes to the
        // Android log rather than to MLog.
        try{fillTaskBase_TIM(taskEntity, task_base, routeEntity.getId());}catch (Exception ex){Log.e("ERR", "5. makeTaskForm: " + ex.getMessage());}

        // As in the RouteStruct overload, only non-container tasks turn their own form into work
        // 0.
        if (taskTypeInt != TIMEnum.TaskTypes.CONTAINER) {
            WorkEntity work=null;
            try {
                work = makeWork_fromTIM(task_base, taskEntity.getId(),0);
                if(work!=null){
                    if ( taskEntity.getWorkList() == null ){
                        MLog.Companion.e(cls+".makeTaskForm", "33. taskEntity.getWorkList() == null");
                    }
                    taskEntity.getWorkList().add(work);
                }
            } catch (Exception e1) {
                try {
                    Log.e("ERR", "3. makeTaskForm: " + e1.getMessage());

                } catch (Exception e2) {
                    MLog.Companion.e(cls+".makeTaskForm", e2.getMessage());
                }
            }
        }

        return taskEntity;
    }

    private WorkEntity makeWork_fromTIM(TaskBaseTM19 task_base, UUID task_guid, int work_idx) {

        // A task without a field list, or with a null field array, produces no work; every caller
        // treats null as "skip this one".
        if(task_base.fieldList==null){
            return null;
        }
        if(task_base.fieldList.fields==null){
            return null;
        }
        
        // The pattern id is passed to every field factory and also becomes the work id.
        int patternId = task_base.patternId;
        WorkEntity workEntity = new WorkEntity(task_guid);
        workEntity.setIdx(work_idx);
        workEntity.setCaption(task_base.caption);
        // The work's guid is the owning task id, so all works of a container share it and differ
        // only by idx.
        workEntity.setGuid(task_guid);
        workEntity.setId(task_base.patternId);

        List<FieldBase> list = new ArrayList<>();

        if (task_base.fieldList == null ) {
            Log.e("TASK", "fieldList == null ");
        }
        if (task_base.fieldList.fields == null ) {
            Log.e("TASK", "fieldList.fields == null ");
        }

        FieldBase field;
        // Each source field is converted by its declared type. fbtList, fbtGroupBox and
        // fbtCheckList all read the fieldCombo payload, and fbtUrlList reads fieldString. A field
        // whose payload for its type is null is dropped.
        for (int idx = 0; idx < task_base.fieldList.fields.size(); idx++) {
            FieldExtendedTM19 fieldTim = task_base.fieldList.fields.get(idx);
            TFieldBaseType Type = TFieldBaseType.fromInt(fieldTim.fieldBase.Type);
            field = null;

            switch (Type){
                case fbtString:
                    if (fieldTim.fieldString != null) field=FactoryField.fromTM19StringField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtInt:
                    if (fieldTim.fieldInt != null) field=FactoryField.fromTM19IntField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtDouble:
                    if (fieldTim.fieldDouble != null) field=FactoryField.fromTM19DoubleField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtDateTime:
                    if (fieldTim.fieldDateTime != null) field=FactoryField.fromTM19DateTimeField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtList:
                    if (fieldTim.fieldCombo != null) field= FactoryField.fromTM19ComboBoxExtendedField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtLabel:
                    if (fieldTim.fieldLabel != null) field=FactoryField.fromTM19LabelField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtGroupBox:
                    if (fieldTim.fieldCombo != null) field=FactoryField.fromTM19RadioGroupExtendedField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtCheckBox:
                    if (fieldTim.fieldCheckBox != null) field=FactoryField.fromTM19CheckBoxField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtImage:
                    if (fieldTim.fieldImage != null) field=FactoryField.fromTM19PhotoField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtConfirm:
                    if (fieldTim.fieldConfirm != null) field=FactoryField.fromTM19ConfirmField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtCheckList:
                    if (fieldTim.fieldCombo!=null) field=FactoryField.fromTM19MultiCheckBoxExtendedField(fieldTim, task_guid, patternId,work_idx);
                    break;
                case fbtCustomPay:
                    if (fieldTim.fieldCustomPay!=null){
                        // The cast below relies on this factory returning a FieldCustomPay; its
                        // product positions are written to the log as JSON.
                        field=FactoryField.fromTM19CustomPayTemporaryField(fieldTim, task_guid, patternId,work_idx);
                        Gson gson = new Gson();

                        Log.i("TAG", "Поля fbtCustomPay: " + gson.toJson(((FieldCustomPay)field).getProduct_positions()));
                        Log.i("TAG", "Поля fbtCustomPay: ----------------------------------------------------------------------");
                    }
                    break;
                case fbtMarkAlterPay:
                    if (fieldTim.fieldMarkAlterPay!=null){
                        // Same JSON logging for the product positions of the FieldHonestSignPay,
                        // under the same log text as the custom pay case.
                        field=FactoryField.fromTM19HonestSignPayField(fieldTim, task_guid, patternId,work_idx);
                        Gson gson = new Gson();
                        Log.i("TAG", "Поля fbtCustomPay: " + gson.toJson(((FieldHonestSignPay)field).getProduct_positions()));
                        Log.i("TAG", "Поля fbtCustomPay: ----------------------------------------------------------------------");
                    }
                    break;
                case fbtSumPay:
                    if (fieldTim.fieldSumPay!=null){
                        field=FactoryField.fromTM19SumPayField(fieldTim, task_guid, patternId,work_idx);
                    }
                    break;
                case fbtUrlList:
                    if (fieldTim.fieldString != null) field=FactoryField.fromTM19LinkField(fieldTim, task_guid, patternId,work_idx);
                    break;
                default:
                    // Types without a branch are logged and the field is dropped.
                    MLog.Companion.e(cls+ ".makeWork_fromTIM", "НЕ НАЙДЕНО ПОЛЕ С ТИПОМ: "+Type.name());
                    field = null;
                    break;
            }

            if (field != null) {
                // The id is the field's position in the source list, not in the result, so dropped
                // fields leave gaps; if field 1 of fields 0 to 2 is dropped, the kept ones get ids
                // 0 and 2.
                field.setId(idx);
                field.setWork_idx(work_idx);
                field.setRequired(fieldTim.fieldBase.Required);
                field.setConfirmed(fieldTim.fieldBase.confirmed);
                field.setVisible(fieldTim.fieldBase.Visible);
                field.setEditable(fieldTim.fieldBase.Editable);
                // Runs on every kept field, and only after id, work index and the four flags have
                // been copied from the source.
                field.commitValueChanges();
                list.add(field);
            }
        }

        // The source task is serialized with Gson against the TaskBaseTM19NoFields type and stored
        // as the appendix; makeWork_toTIM parses it back to restore the task's other properties
        // when sending.
        workEntity.setWorkAppendix(new Gson().toJson(task_base,TaskBaseTM19NoFields.class));
        workEntity.setTaskType19(task_base.taskType);
        workEntity.addToFieldList(list);

        // Logs the source field count against the converted count; "guid;5 => 4" means one field
        // was dropped.
        Log.d("TASK",task_base.guid + ";" + task_base.fieldList.fields.size() + " => " + list.size());

        return workEntity;
    }

    private TaskExtendedTM19 makeWork_toTIM(WorkEntity workEntityLIW3) {
        // This fresh object is what remains when the appendix is empty or fails to parse.
        TaskExtendedTM19 task_base_tim=new TaskExtendedTM19();
        String workAppendix= workEntityLIW3.getWorkAppendix();

        if (!workAppendix.isEmpty()) {
            try {
                Log.d("TaskBaseTM19NoFields", "--> " + workAppendix);
                Type tipe = new TypeToken<TaskExtendedTM19>(){}.getType();
                // The appendix written by makeWork_fromTIM is parsed as a full TaskExtendedTM19,
                // bringing back every property it stored.
                task_base_tim = new Gson().fromJson(workAppendix,tipe);
            } catch (Exception e) {
                MLog.Companion.e(cls+ ".makeWork_toTIM", e.getMessage());
            }
        }

        // These entity values override whatever the appendix held, and the commentary is always
        // sent as "".
        task_base_tim.taskType = workEntityLIW3.getTaskType19();
        task_base_tim.guid = workEntityLIW3.getGuid().toString();
        task_base_tim.patternId = workEntityLIW3.getId();
        task_base_tim.caption = workEntityLIW3.getCaption();
        task_base_tim.commentary = nullStringAsEmpty("");



        
        // Without a field list on the work, the task is returned with whatever field list the
        // appendix produced.
        if (workEntityLIW3.getFieldList() == null) {
            Log.e("TASK", "fieldList == null ");
            return task_base_tim;
        }
        ArrayList<FieldExtendedTM19> list = new ArrayList<>();
        
        for (int idx = 0; idx < workEntityLIW3.getFieldList().size(); idx++) {
            FieldBase fieldBaseLIW3 = workEntityLIW3.getFieldList().get(idx);
            FieldTypes type = fieldBaseLIW3.getType();
            FieldExtendedTM19 fileldExtendedTM19=null;
                // Each field is cast to the class matching its FieldTypes value, so getType must
                // agree with the field's class or the cast throws ClassCastException.
                switch (type){
                    case STRING:
                        fileldExtendedTM19 = FactoryField.fromLIW3StringField((FieldString)fieldBaseLIW3);
                        break;
                    case INT:
                        fileldExtendedTM19 = FactoryField.fromLIW3IntField((FieldInt)fieldBaseLIW3);
                        break;
                    case DOUBLE:
                        fileldExtendedTM19 = FactoryField.fromLIW3DoubleField((FieldDouble) fieldBaseLIW3);
                        break;
                    case DATETIME:
                        fileldExtendedTM19 = FactoryField.fromLIW3DateTimeField((FieldDateTime) fieldBaseLIW3);
                        break;
                    case LIST_EXTENDED:
                        fileldExtendedTM19 = FactoryField.fromLIW3ComboBoxExtendedField((FieldComboBoxExtended) fieldBaseLIW3);
                        break;
                    case LABEL:
                        fileldExtendedTM19 = FactoryField.fromLIW3LabelField((FieldLabel) fieldBaseLIW3);
                        break;
                    case CHECKBOX:
                        fileldExtendedTM19 = FactoryField.fromLIW3CheckBoxField((FieldCheck) fieldBaseLIW3);
                        break;
                    case GROUP_BOX_EXTENDED:
                        fileldExtendedTM19 = FactoryField.fromLIW3RadioGroupExtendedField((FieldRadioGroupExtend) fieldBaseLIW3);
                        break;
                    case GROUP_CHECKBOX_EXTENDED:
                        fileldExtendedTM19 = FactoryField.fromLIW3MultiCheckBoxExtendedField((FieldMultiCheckBoxExtend) fieldBaseLIW3);
                        break;
                    case PHOTO:
                        fileldExtendedTM19 = FactoryField.fromLIW3PhotoField((FieldPhoto) fieldBaseLIW3);
                        break;
                    case CONFIRM:
                        fileldExtendedTM19 = FactoryField.fromLIW3ConfirmField((FieldConfirm) fieldBaseLIW3);
                        break;

                    case CUSTOM_PAY_TM19:
                        fileldExtendedTM19 = FactoryField.fromLIW3CustomPayTM19((FieldCustomPay) fieldBaseLIW3);
                        break;

                    case HONEST_MARK_ALTER_PAY_TM19:
                        fileldExtendedTM19 = FactoryField.fromLIW3HonestPayTM19((FieldHonestSignPay) fieldBaseLIW3);
                        break;
                    default:
                        fileldExtendedTM19=null;
                        MLog.Companion.e(cls+ ".makeWork_toTIM", "НЕ НАЙДЕНО ПОЛЕ С ТИПОМ: "+type.name());
                        break;
                }

            // One entry is added per work field, in work order.
            list.add(fileldExtendedTM19);
        }
        // A new FieldList replaces any field list parsed from the appendix.
        task_base_tim.fieldList = new FieldList();
        task_base_tim.fieldList.fields = list;

        return task_base_tim;
    }

    public void fillTaskBase_TIM(TaskEntity task, TaskBaseTM19 task_base,  UUID route_guid){

        // Callers run fillAgentObjectBase_fromTIM first. A throw anywhere here leaves the later
        // fields unset, and makeTaskForm catches and logs it.
        task.getTimTaskAppendix().code = task_base.code;

        // The task type comes from the source only when makeTaskForm left it at 0.
        if(task.getTimTaskAppendix().taskType==0){
            task.getTimTaskAppendix().taskType = task_base.taskType;
        }
        task.getTimTaskAppendix().routeNum = task_base.routeNum;
        task.getTimTaskAppendix().routeId = task_base.routeId;

        task.setRouteGuid(route_guid);
        task.getTimTaskAppendix().code = task_base.code;
        task.setText(task_base.caption);

        // A problem entity is created when missing, so the description can always be set; the
        // problem code is cleared.
        if (task.getTaskProblem() == null) {
            task.setTaskProblem(new ProblemEntity());
        }
        task.getTaskProblem().setTask_problem(task_base.problemDesc);
        task.getTaskProblem().setTask_problem_cod("");
        // Plan times are turned into the app's long values through TDateTime.toJavaLong.
        task.setPlan(new PlanTime(
                        TDateTime.getInstance().toJavaLong(task_base.planBeginTime).getValue(),
                        TDateTime.getInstance().toJavaLong(task_base.planEndTime).getValue()
        ));
        // A null address is replaced by "" on the source object too. The same text then fills the
        // text, answer and linked fields.
        if (task_base.address == null)task_base.address="";
        task.getAddress().setTxt(task_base.address);
        task.getAddress().setAnswerTxt(task_base.address);
        task.getAddress().setLinked(task_base.address);
        // Coordinates arrive in radians with -1 meaning absent. If either is -1 the default pair
        // is stored; otherwise both become degrees, so planLAT_Y 0.9599 gives about 55.0.
        if(task_base.planLAT_Y !=-1 && task_base.planLON_X !=-1) {
            task.getAddress().setCoord(new LatLng(StrictMath.toDegrees(task_base.planLAT_Y), StrictMath.toDegrees(task_base.planLON_X)));
        }else{
            task.getAddress().setCoord(new LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE));
        }
        // The raw status is mapped to the TM1_9 status enum and then to the app's status code.
        task.setWorkStatus(TIMEnum.TaskStatusTIM.fromTIM(TIMEnum.TaskStatusTIM.fromInt(task_base.status)).getCode());


        if(task_base.planLAT_Y !=-1 && task_base.planLON_X !=-1) {
            task.getAddress().setCoord(new LatLng(StrictMath.toDegrees(task_base.planLAT_Y), StrictMath.toDegrees(task_base.planLON_X)));
        }else{
            task.getAddress().setCoord(new LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE));
        }

        // Delivery window times go through the same TDateTime conversion as the plan times.
        task.setWindow(new WorkTime(
                TDateTime.getInstance().toJavaLong(task_base.windowBeginTime).getValue(),
                TDateTime.getInstance().toJavaLong(task_base.windowEndTime).getValue()
        ));

        task.setPatternId(task_base.patternId);

        // Only touches a work that already exists when this runs; makeTaskForm adds its work after
        // this call.
        if ( task.getWorkList().size() != 0 ) {
            task.getWorkList().get(0).setCaption(task_base.caption);
            task.getWorkList().get(0).setIdx(0);
        }

        // A null contact name becomes "". Phone and comment are copied as they are.
        task.setContactName((task_base.contactName == null ? "" : task_base.contactName));
        task.setPhone(task_base.contactPhone);
        task.setComment(task_base.commentary);
        task.setVolume(task_base.volume);
        task.setMass(task_base.weight);

        // Each button gets its caption and its negated use flag, and fillTaskBaseToTIM negates the
        // stored hide field back into the use flag. Complete always gets false, Sent gets an empty
        // caption and true, and Reject and Borse take default parameters.
        task.getTimTaskAppendix().MoveTo = new ButtParams(task_base.paramMoveTo.name, !task_base.useMoveTo);
        task.getTimTaskAppendix().Start = new ButtParams(task_base.paramStart.name, !task_base.useStart);
        task.getTimTaskAppendix().Broken = new ButtParams(task_base.paramFailure.name, !task_base.useFailure);
        task.getTimTaskAppendix().Complete = new ButtParams(task_base.paramComplete.name, false);
        task.getTimTaskAppendix().Reject = new ButtParams();
        task.getTimTaskAppendix().Borse = new ButtParams();
        task.getTimTaskAppendix().Sent = new ButtParams("", true);
    }

    public void fillAgentObjectBase_fromTIM(TaskEntity taskEntityLIW3, TAgentObjectBase agentObjectBase){

        // The integer id is kept as text in externId; fillAgentObjectBase_LIW3toTEAM parses it
        // back with Integer.parseInt.
        taskEntityLIW3.setExternId(agentObjectBase.id.toString());

        // The fact position follows the same -1 rule as the plan position, converting radians to
        // degrees.
        if( agentObjectBase.factLON_X !=-1 && agentObjectBase.factLAT_Y !=-1) {
            taskEntityLIW3.getTimTaskAppendix().factLocation = new LatLng(StrictMath.toDegrees(agentObjectBase.factLAT_Y), StrictMath.toDegrees(agentObjectBase.factLON_X));
        }else{
            taskEntityLIW3.getTimTaskAppendix().factLocation =  new LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE);
        }


        // This is the last step. A malformed guid throws here after externId and fact location are
        // already set, and makeTaskForm catches and logs it.
        taskEntityLIW3.setId(UUID.fromString(agentObjectBase.guid));
    }

    public void fillAgentObjectBase_LIW3toTEAM(TaskEntity taskEntityLIW3, TAgentObjectBase agentObjectBase){

        try {
            // A non-numeric externId throws NumberFormatException here. The catch logs it, and id,
            // fact position and guid on the target stay as they were.
            agentObjectBase.id = Integer.parseInt(taskEntityLIW3.getExternId());

            LatLng location = taskEntityLIW3.getTimTaskAppendix().factLocation;

            // A default coordinate on either axis sends -1 for both; otherwise the degrees are
            // sent as radians.
            if( location.latitude != Const.DEF_COORDINATE && location.longitude != Const.DEF_COORDINATE) {
                agentObjectBase.factLON_X = StrictMath.toRadians(location.longitude);
                agentObjectBase.factLAT_Y = StrictMath.toRadians(location.latitude);
            }else{
                agentObjectBase.factLON_X = -1.0;
                agentObjectBase.factLAT_Y = -1.0;
            }
            // factGEO is always sent as 0 once this point is reached.
            agentObjectBase.factGEO = 0.0;

            agentObjectBase.guid = taskEntityLIW3.getId().toString();
        } catch (Exception ex) {
            MLog.Companion.e("FactoryTIM.fillAgentObjectBase_LIW3toTEAM()", ex.getMessage());
        }
    }

    //region _________MessageStruct___________
    public MessageEntity messageFromTIM(MessageStruct messageStruct){
        // Unlike routeFromTIM there is no catch here, so a malformed guid throws to the caller.
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setId(UUID.fromString(messageStruct.guid));
        // Agent ids are carried as UUIDs whose high half is 0 and low half is the id, so 42
        // becomes 00000000-0000-0000-0000-00000000002a.
        messageEntity.setFromAgent(new UUID(0, messageStruct.fromAgentId));
        messageEntity.setToAgent(new UUID(0, messageStruct.toAgentId));
        messageEntity.setText(messageStruct.gettext());

        // Longitude, latitude and altitude all pass through CoordinateUtils.toDegrees.
        messageEntity.setLonX(CoordinateUtils.Companion.toDegrees(messageStruct.lonX));
        messageEntity.setLatY(CoordinateUtils.Companion.toDegrees(messageStruct.latY));
        messageEntity.setAltZ(CoordinateUtils.Companion.toDegrees(messageStruct.altZ));

        messageEntity.setLinkObjGuid(new GUID(messageStruct.guidLink).guid);
        messageEntity.setLinkObjType(messageStruct.linkObjType);

        // Only type 2 keeps its value as the message type and every other type becomes 0, while
        // the full type still feeds the problem type below.
        if(Integer.valueOf(messageStruct.getType()).intValue()== 2){
            messageEntity.setMessageType(2);
        }else {
            messageEntity.setMessageType(0);
        }

        // The pattern id is stored as text in the problem code; messageToTIM parses it back.
        messageEntity.setProblem_code(String.valueOf(messageStruct.patternId));
        messageEntity.setProblem_type(MessageProblemType.Companion.fromInt(messageStruct.getType()));
        // The level is narrowed to a byte before the lookup, which keeps its low 8 bits, so 258
        // becomes 2.
        messageEntity.setImportanceLevel(MessageLevelFromTIM(TIMEnum.MessageLevel.fromInt((byte)messageStruct.importanceLevel)));
        messageEntity.setSender(messageStruct.fromAgent);


        messageEntity.setLastOperationTime(MyTimeUtils.parseDateTimeToUTCFromTIM(messageStruct.time));

        return messageEntity;
    }

    public MessageStruct messageToTIM(MessageEntity messageEntity){

        // Reverses messageFromTIM: agent UUIDs go back to integers through GUID.toInt, and
        // coordinates go back to radians.
        MessageStruct messageStruct = new MessageStruct();

        messageStruct.fromAgent = messageEntity.getSender();
        messageStruct.fromAgentId = GUID.toInt(messageEntity.getFromAgent());
        messageStruct.guid = messageEntity.getId().toString();
        messageStruct.toAgentId = GUID.toInt(messageEntity.getToAgent());
        messageStruct.settext(messageEntity.getText());
        messageStruct.guid = messageEntity.getId().toString();

        messageStruct.lonX = CoordinateUtils.Companion.toRadians(messageEntity.getLonX());
        messageStruct.latY = CoordinateUtils.Companion.toRadians(messageEntity.getLatY());
        messageStruct.altZ = CoordinateUtils.Companion.toRadians(messageEntity.getAltZ());


        messageStruct.linkObjType = messageEntity.getLinkObjType();
        messageStruct.guidLink = messageEntity.getLinkObjGuid().toString();

        messageStruct.setType(messageEntity.getMessageType());

        // A problem code that is not an integer, null included, sends pattern id 0.
        try {
            messageStruct.patternId = Integer.parseInt(messageEntity.getProblem_code());
        }catch (Exception ex){
            messageStruct.patternId = 0;
        }
        // The app level is mapped to the TM1_9 level, and that level's status value is sent.
        messageStruct.importanceLevel = MessageLevelToTIM(messageEntity.getImportanceLevel()).getMessageStatus();

        messageStruct.time = MyTimeUtils.toUTCDateTimeTIM(messageEntity.getLastOperationTime());

        return messageStruct;
    }

    public List<MessageStruct> messageListToTIM(List<MessageEntity> messagesLIW3) {
        // Converts in list order through the singleton; an empty list gives an empty result.
        List<MessageStruct> messagesTIM = new ArrayList<>();

        for (MessageEntity messageEntity : messagesLIW3) {
            messagesTIM.add(getInstance().messageToTIM(messageEntity));
        }

        return messagesTIM;
    }

    private ImportanceLevel MessageLevelFromTIM(TIMEnum.MessageLevel level){
        // Anything besides ALARM and WARNING becomes NORMAL; a null level throws
        // NullPointerException at the switch.
        switch (level){
            case ALARM  : return ImportanceLevel.ALARM;
            case WARNING: return ImportanceLevel.WARNING;
            case NORMAL : return ImportanceLevel.NORMAL ;
            default     : return ImportanceLevel.NORMAL ;
        }
    }

    private TIMEnum.MessageLevel MessageLevelToTIM(ImportanceLevel level){
        // Inverse of MessageLevelFromTIM, with the same NORMAL fallback and the same throw on
        // null.
        switch (level){
            case ALARM  : return TIMEnum.MessageLevel.ALARM;
            case WARNING: return TIMEnum.MessageLevel.WARNING;
            case NORMAL : return TIMEnum.MessageLevel.NORMAL ;
            default     : return TIMEnum.MessageLevel.NORMAL ;
        }
    }



    //endregion

    public FileEntity attachFromTIM(Attachment a){
        // Builds the entity for an incoming attachment, which is marked FOR_LOAD at the end.
        FileEntity fileEntity = new FileEntity();

        fileEntity.setId(new GUID(a.guid).guid);
        // The receiving agent id fills the agent guid, the agent id and the target agent id alike.
        fileEntity.setAgentGuid(GUID.fromInt(a.toAgentId));
        fileEntity.setAgentId(a.toAgentId);
        fileEntity.setToAgentId(a.toAgentId);


        fileEntity.setSize(a.size);
        fileEntity.setTitle(a.name);

        // The attachment's version time becomes the file time; attachToTIM sends it back as the
        // version.
        fileEntity.setTim(MyTimeUtils.parseDateTimeToUTCFromTIM(a.vers));
        fileEntity.setComment(a.comment);

        // All three coordinates pass through CoordinateUtils.toDegrees, as for messages.
        fileEntity.setLongitudeX(CoordinateUtils.Companion.toDegrees(a.longitudeX));
        fileEntity.setLatitudeY(CoordinateUtils.Companion.toDegrees(a.latitudeY));
        fileEntity.setAltitudeZ(CoordinateUtils.Companion.toDegrees(a.altitudeZ));

        fileEntity.setLinkObjType(a.linkObjType);
        fileEntity.setLinkGid(new GUID(a.linkGid).guid);
        // The file is fetched from the file server that registration stored for the user; its
        // extension is that of the name ("scan.jpg" gives "jpg").
        fileEntity.setConnection(MyGlobal.UserEntity_get().getFileInfo());
        // A name without a dot gives lastIndexOf -1, so the whole name becomes the extension;
        // "report" stays "report".
        fileEntity.setFileExt(a.name.substring(a.name.lastIndexOf('.') + 1));
        fileEntity.setStatus(MyFileStatus.FOR_LOAD);
        return fileEntity;
    }

    public Attachment attachToTIM(FileEntity a){
        // Reverses attachFromTIM for sending, with the entity's agent id as the sender.
        Attachment attachment = new Attachment();

        attachment.guid = a.getId().toString();
        attachment.fromAgentId = a.getAgentId();

        attachment.size = a.getSize();
        // Dots are stripped from the stored extension so exactly one separator appears; title
        // "scan" with extension ".jpg" or "jpg" both give "scan.jpg".
        attachment.name = a.getTitle() + "." + a.getFileExt().replace(".","");

        attachment.path = a.fileName();

        // Coordinates go back to radians through CoordinateUtils.toRadians.
        attachment.longitudeX = CoordinateUtils.Companion.toRadians(a.getLongitudeX());
        attachment.latitudeY = CoordinateUtils.Companion.toRadians(a.getLatitudeY());
        attachment.altitudeZ = CoordinateUtils.Companion.toRadians(a.getAltitudeZ());

        attachment.linkObjType = a.getLinkObjType();
        attachment.linkGid = a.getLinkGid().toString();
        attachment.toAgentId = a.getToAgentId();
        attachment.comment = a.getComment();
        attachment.vers = MyTimeUtils.toUTCDateTimeTIM(a.getTim());

        return attachment;
    }

    public List<Attachment> filesToTIM( List<FileEntity> filesLIW3) {
        // Keeps list order; an empty input gives an empty list.
        List<Attachment> messagesTIM = new ArrayList<>();

        for (FileEntity fileEntity : filesLIW3) {
            messagesTIM.add(getInstance().attachToTIM(fileEntity));
        }

        return messagesTIM;
    }

    public TaskExtendedTM19 taskToTIM(TaskEntity taskEntity){
        TaskExtendedTM19 task_base_tim = new TaskExtendedTM19();

        // The body is filled first and the identity part after it.
        fillTaskBaseToTIM(task_base_tim, taskEntity);

        // This runs after fillTaskBaseToTIM, so when externId parses, its fact coordinates from
        // factLocation replace the ones fillTaskBaseToTIM set from the fact end point.
        fillAgentObjectBase_LIW3toTEAM(taskEntity, task_base_tim);

        // A zero type is only logged; the task is still returned.
        if (task_base_tim.taskType == 0){
            MLog.Companion.e(cls+ ".taskToTIM", "ОТПРАВКА ЗАДАЧИ ТИП 0! -> " + task_base_tim.guid);
        }

        return task_base_tim;
    }

    public void fillTaskBaseToTIM(TaskExtendedTM19 task_base_tim, TaskEntity taskEntity){
        // The whole fill sits in one try, so an exception stops it, leaves the later fields at
        // their defaults on the target, and is logged.
        try {

            task_base_tim.routeId = taskEntity.getTimTaskAppendix().routeId;
            // Text sent out is never null: null becomes "".
            task_base_tim.routeNum = nullStringAsEmpty(taskEntity.getTimTaskAppendix().routeNum);
            task_base_tim.code = nullStringAsEmpty(taskEntity.getTimTaskAppendix().code);
            task_base_tim.caption = nullStringAsEmpty(taskEntity.getText());
            task_base_tim.commentary = nullStringAsEmpty(taskEntity.getComment());

            if (taskEntity.getTaskProblem() != null) {
                task_base_tim.problemDesc = taskEntity.getTaskProblem().getTask_problem();
            }
            task_base_tim.problemDesc = nullStringAsEmpty(task_base_tim.problemDesc);
            task_base_tim.address = nullStringAsEmpty(taskEntity.getAddress().getTxt());
            // Plan times are formatted through MyTimeUtils.toUTCDateTimeTIM.
            task_base_tim.planBeginTime = MyTimeUtils.toUTCDateTimeTIM(taskEntity.getPlan().getStart());
            task_base_tim.planEndTime   = MyTimeUtils.toUTCDateTimeTIM(taskEntity.getPlan().getEnd());

            // A default coordinate on either axis sends -1 for longitude, latitude and planGEO;
            // otherwise radians are sent with planGEO 0.
            if (taskEntity.getAddress().getCoord().latitude != Const.DEF_COORDINATE &&
                    taskEntity.getAddress().getCoord().longitude != Const.DEF_COORDINATE) {
                task_base_tim.planLON_X = StrictMath.toRadians(taskEntity.getAddress().getCoord().longitude);
                task_base_tim.planLAT_Y = StrictMath.toRadians(taskEntity.getAddress().getCoord().latitude);
                task_base_tim.planGEO = 0.0;
            }else{
                task_base_tim.planLON_X = -1.0;
                task_base_tim.planLAT_Y = -1.0;
                task_base_tim.planGEO = -1.0;
            }

            task_base_tim.windowBeginTime = MyTimeUtils.toUTCDateTimeTIM(taskEntity.getWindow().getStart());
            task_base_tim.windowEndTime = MyTimeUtils.toUTCDateTimeTIM(taskEntity.getWindow().getEnd());
            // A close time already present is kept; a null one gets the fixed default timestamp
            // from nullStringAsEmptyDate.
            task_base_tim.factCloseTime = nullStringAsEmptyDate(task_base_tim.factCloseTime);

            task_base_tim.factLON_X = -1.0;
            task_base_tim.factLAT_Y = -1.0;

            // Fact close time and end point are filled only for COMPLETE tasks. A zero end time
            // keeps the default close time, and a DEF_COORDINATE end point keeps the
            // -1 values set just above.
            if( taskEntity.getWorkStatus()==TaskStatus.COMPLETE.code()) {
                if( taskEntity.getFacttime().getEnd()!=0 ){
                    task_base_tim.factCloseTime = MyTimeUtils.toUTCDateTimeTIM(taskEntity.getFacttime().getEnd());
                }
                LatLng end = taskEntity.getFactend();

                if (end.latitude != Const.DEF_COORDINATE &&
                        end.longitude != Const.DEF_COORDINATE) {
                    task_base_tim.factLON_X = StrictMath.toRadians(end.longitude);
                    task_base_tim.factLAT_Y = StrictMath.toRadians(end.latitude);
                }
            }

            // factGEO is sent as 0 whatever the fact position.
            task_base_tim.factGEO = 0.0;

            task_base_tim.patternId = taskEntity.getPatternId();

            // The stored type code is mapped to the enum and sent back as that enum's code.
            TIMEnum.TaskTypes taskTipeTim = TIMEnum.TaskTypes.fromInt(taskEntity.getTimTaskAppendix().taskType);

            task_base_tim.taskType = taskTipeTim.code();

            switch (taskTipeTim) {
                case RING:
                case MESS:
                case FORM:
                    // Form-type tasks send fields only when exactly one work exists; with zero or
                    // several works the field list is left as created.
                    if (taskEntity.getWorkList().size() == 1) {
                        TaskExtendedTM19 taskForSend = makeWork_toTIM(taskEntity.getWorkList().get(0));
                        task_base_tim.fieldList.fields = taskForSend.fieldList.fields;
                    }
                    break;

                case CONTAINER:
                    // Containers send every work as a full sub-task in work-list order, each
                    // rebuilt from its appendix by makeWork_toTIM.
                    for (int index = 0; index < taskEntity.getWorkList().size(); index++) {
                        TaskExtendedTM19 taskForSend = makeWork_toTIM(taskEntity.getWorkList().get(index));
                        task_base_tim.tasks.getList().add(taskForSend);
                    }
                    break;
                default: MLog.Companion.e(cls+".fillTaskBase_toTM()", "switch (taskEntity.getTaskTypeTM19())): "+taskEntity.getTimTaskAppendix().taskType); break;
            }

            task_base_tim.contactName = nullStringAsEmpty(taskEntity.getContactName());
            task_base_tim.contactPhone = nullStringAsEmpty(taskEntity.getPhone());
            task_base_tim.volume = taskEntity.getVolume();
            task_base_tim.weight = taskEntity.getMass();

            // The app status is mapped to the TM1_9 status enum, whose code is sent.
            task_base_tim.status = TIMEnum.TaskStatusTIM.toTIM(TaskStatus.Companion.fromInt(taskEntity.getWorkStatus())).code();

            // The use flags are the negated hide flags, undoing the negation in fillTaskBase_TIM.
            task_base_tim.useMoveTo     = !taskEntity.getTimTaskAppendix().MoveTo.hide;
            task_base_tim.useStart      = !taskEntity.getTimTaskAppendix().Start.hide;
            task_base_tim.useFailure    = !taskEntity.getTimTaskAppendix().Broken.hide;

            task_base_tim.paramMoveTo = new TButtonParams();
            task_base_tim.paramMoveTo.name = taskEntity.getTimTaskAppendix().MoveTo.name;
            task_base_tim.paramStart = new TButtonParams();
            task_base_tim.paramStart.name = taskEntity.getTimTaskAppendix().Start.name;
            task_base_tim.paramFailure = new TButtonParams();
            task_base_tim.paramFailure.name = taskEntity.getTimTaskAppendix().Broken.name;
            task_base_tim.paramComplete = new TButtonParams();
            task_base_tim.paramComplete.name = taskEntity.getTimTaskAppendix().Complete.name;

        } catch (Exception ex) {
            MLog.Companion.e(cls+".fillTaskBase_toTM()", ex.getMessage());
        }
    }

    //region _________MessageTemplate___________
    public MessageTemplateEntity messageTemplatesFromTIM(UUID userGuid, MessageTemplate item){
        // Copies a template and tags it with the given user guid; importance goes through
        // ImportanceLevel.fromInt.
        MessageTemplateEntity messageTemplate = new MessageTemplateEntity();

        messageTemplate.setUserGuid(userGuid);
        messageTemplate.setPattern_id(item.pattern_id);
        messageTemplate.setProblem_type(item.problem_type);
        messageTemplate.setMessage(item.message);
        messageTemplate.setImportance(ImportanceLevel.Companion.fromInt(item.importance));
        messageTemplate.setVers(item.vers);

        return messageTemplate;
    }
    //endregion

    public List<PointStruct> pointsToTIM(UUID id_agent, List<PointEntity> locationList) {
        // The agent UUID is converted once and shared by every point.
        int id_team = GUID.toInt(id_agent);

        List<PointStruct> resultList = new ArrayList<>();

        for (PointEntity entity : locationList) {

            // Points with a default latitude or longitude are dropped, so three points where one
            // has a default latitude give two structs.
            if (entity.getLat_y() != Const.DEF_COORDINATE && entity.getLon_x() != Const.DEF_COORDINATE) {
                resultList.add(pointToTIM(id_team, entity));
            }
        }

        return resultList;
    }

    public List<PointStruct> pointsToTIM(List<WorkPoint> workPoints) {
        List<PointStruct> resultList = new ArrayList<>();

        for (WorkPoint item : workPoints) {

            // Same default-coordinate filter as the other overload, applied to each work point's
            // location.
            if (item.getLocation().getLat_y() != Const.DEF_COORDINATE &&
                    item.getLocation().getLon_x() != Const.DEF_COORDINATE) {
                resultList.add(pointToTIM(item));
            }
        }

        return resultList;
    }

    public PointStruct pointToTIM(WorkPoint wp){
        PointStruct point = new PointStruct();

        // The guid is the work point's own id, so converting the same point twice gives the same
        // guid.
        point.setGuid(wp.getId());
        point.createdTime = MyTimeUtils.toUTCDateTimeTIM(wp.getCreatedTime());
        point.lonX = CoordinateUtils.Companion.toRadians(wp.getLocation().getLon_x());
        point.latY = CoordinateUtils.Companion.toRadians(wp.getLocation().getLat_y());
        point.altZ = CoordinateUtils.Companion.toRadians(wp.getLocation().getAltitude());
        point.speed = wp.getLocation().getSpeed();
        point.azimuth = wp.getLocation().getBearing();
        point.satelliteCount = wp.getLocation().getSat();
        point.accuracy = wp.getLocation().getAccuracy();
        point.agentId = GUID.toInt(wp.getAgentGUID());
        // Sensors carry the battery level, the linked task guid, the problem text and the task
        // status mapped to its TM1_9 code.
        point.setSensors(
                wp.getLocation().getBatteryLevel(),
                wp.getTaskGUID(),
                wp.getProblemDescription(),
                TIMEnum.TaskStatusTIM.toTIM(wp.getTaskStatus()).code()
        );

        return point;
    }

    public PointStruct pointToTIM(int id_agent, PointEntity p){

        PointStruct point = new PointStruct();

        // The point's own time is kept alongside the formatted creation time.
        point.tim_from_point_table = p.getTim();
        // A new random guid is made on each call, so converting the same point twice gives two
        // different guids.
        point.setGuid(UUID.randomUUID());
        point.createdTime = MyTimeUtils.toUTCDateTimeTIM(p.getTim());
        point.lonX = CoordinateUtils.Companion.toRadians(p.getLon_x());
        point.latY = CoordinateUtils.Companion.toRadians(p.getLat_y());
        point.altZ = CoordinateUtils.Companion.toRadians(p.getAltitude());
        point.speed = p.getSpeed();
        point.azimuth = p.getBearing();
        point.satelliteCount = p.getSat();
        point.accuracy = p.getAccuracy();
        point.agentId = id_agent;
        // Only the battery level is attached; task and status are null and the problem text is "".
        point.setSensors(p.getBatteryLevel(),null,"",null);

        return point;
    }

    private String nullStringAsEmpty(String value){
        // Used for text sent out, so those fields never carry null.
        return value == null ? "" : value;
    }

    private String nullStringAsEmptyDate(String value){
        // Returns the fixed default timestamp string when no close time is set.
        return value == null ? "1899-12-30T00:00:00.000Z" : value;
    }

    public  TaskEntity taskFromBorseTIM(TaskBurse task) {
        try {
            // Builds a FORM task with no works from the listing entry; any exception, such as a
            // malformed guid, is logged and null is returned.
            TaskEntity taskEntity = new TaskEntity();
            taskEntity.setDataSource(DataSource.TM1_9);

            taskEntity.setId(UUID.fromString(task.guid));

            taskEntity.setText(task.name);
            taskEntity.getAddress().setTxt(task.addr);
            taskEntity.getAddress().setAnswerTxt(task.addr);
            taskEntity.getAddress().setLinked(task.addr);

            // Same -1 radians rule as task addresses, converted to degrees.
            if (task.longitudeX != -1 && task.latitudeY != -1) {
                taskEntity.getAddress().setCoord(new LatLng(StrictMath.toDegrees(task.latitudeY), StrictMath.toDegrees(task.longitudeX)));
            } else {
                taskEntity.getAddress().setCoord(new LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE));
            }

            taskEntity.setComment(task.comment);
            taskEntity.getTimTaskAppendix().taskType = TIMEnum.TaskTypes.FORM.code();

            // The task belongs to no route: empty route number, route id 0 and Const.EMPTY_GUID.
            taskEntity.getTimTaskAppendix().routeNum = "";
            taskEntity.getTimTaskAppendix().routeId = 0;
            taskEntity.setRouteGuid(Const.EMPTY_GUID);


            taskEntity.setPlan(new PlanTime(
                    TDateTime.getInstance().toJavaLong(task.plan_begin_time).getValue(),
                    TDateTime.getInstance().toJavaLong(task.plan_end_time).getValue()
            ));
            taskEntity.setWorkStatus(30);
            taskEntity.setWindow(new WorkTime(
                    TDateTime.getInstance().toJavaLong(task.window_begin_time).getValue(),
                    TDateTime.getInstance().toJavaLong(task.window_end_time).getValue()
            ));

            // MoveTo, Start and Broken get empty captions with true, the value fillTaskBase_TIM
            // passes when a use flag is false; Reject, Borse, Sent and Complete take default
            // parameters.
            taskEntity.getTimTaskAppendix().MoveTo = new ButtParams("", true);
            taskEntity.getTimTaskAppendix().Start = new ButtParams("", true);
            taskEntity.getTimTaskAppendix().Broken = new ButtParams("", true);

            taskEntity.getTimTaskAppendix().Reject = new ButtParams();
            taskEntity.getTimTaskAppendix().Borse = new ButtParams();
            taskEntity.getTimTaskAppendix().Sent = new ButtParams();
            taskEntity.getTimTaskAppendix().Complete = new ButtParams();

            return taskEntity;

        } catch (Exception e) {
            MLog.Companion.e(cls+".taskFromBorseTIM", e.getMessage());
        }
        // Reached only after an exception has been caught and logged.
        return null;
    }
}
