/*
 * Holds the task data shared by the task classes, extending TAgentObjectBase with XML and JSON
 * mappings. It covers button parameters, usage flags, plan and fact times, coordinates, status,
 * contact and user data. Unset times start as one shared placeholder timestamp string, most
 * coordinates as -1.0 and counters as 0. Code reading a task therefore detects a missing value by
 * comparing with these per-field defaults. Only taskRequired has no JSON name, and it is an inline
 * list of IsTaskRequired booleans.
 */
package net.peltetor.liw3.connTim.entity.task;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.peltetor.liw3.connTim.entity.base.TAgentObjectBase;
import net.peltetor.liw3.connTim.entity.base.TButtonParams;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

/**
 * TaskBaseTM19 extends this class with the Fields element, so everything about a task except its
 * field list lives here or in TAgentObjectBase.
 */
public class TaskBaseTM19NoFields extends TAgentObjectBase {

    /**
     * The four TButtonParams fields have no initializer, so they are null until a ParamMoveTo,
     * ParamStart, ParamComplete or ParamFailure element fills them.
     */
    @SerializedName("ParamMoveTo")
    @Element(name = "ParamMoveTo", required = false)
    public TButtonParams paramMoveTo;

    @SerializedName("ParamStart")
    @Element(name = "ParamStart", required = false)
    public TButtonParams paramStart;

    @SerializedName("ParamComplete")
    @Element(name = "ParamComplete", required = false)
    public TButtonParams paramComplete;

    @SerializedName("ParamFailure")
    @Element(name = "ParamFailure", required = false)
    public TButtonParams paramFailure;

    /**
     * These use flags are primitive booleans, so an absent element reads as false.
     */
    @SerializedName("UseMoveTo")
    @Element(name = "UseMoveTo", required = false)
    public boolean useMoveTo;

    @SerializedName("UseStart")
    @Element(name = "UseStart", required = false)
    public boolean useStart;

    @SerializedName("UseFailure")
    @Element(name = "UseFailure", required = false)
    public boolean useFailure;

    /*TTaskRequiredSet*/
    @ElementListUnion({
            // Unlike the list wrappers elsewhere, taskRequired has no initializer, so a freshly
            // constructed task holds null here and callers must check it.
            @ElementList(entry = "IsTaskRequired", inline = true, type = Boolean.class, required = false)
    })
    public ArrayList<Boolean> taskRequired;

    // Тип задания
    @SerializedName("TaskType")
    @Element(name = "TaskType", required = false)
    public Integer taskType = 3;

    // Код пачки в рамках маршрута
    @SerializedName("Code")
    @Element(name = "Code", required = false)
    public String code = "";

    // Наименование пачки
    @SerializedName("Caption")
    @Element(name = "Caption", required = false)
    public String caption = "";

    // Необходимость запроса координат
    @SerializedName("CoordinatesRequired")
    @Element(name = "CoordinatesRequired", required = false)
    public Boolean coordinatesRequired = false;

    // Идентификатор маршрута
    @SerializedName("RouteId")
    @Element(name = "RouteId", required = false)
    public Integer routeId = 0;

    // Номер маршрута
    @SerializedName("RouteNum")
    @Element(name = "RouteNum", required = false)
    public String routeNum = "";

    // Код группы заданий
    @SerializedName("GroupName")
    @Element(name = "GroupName", required = false)
    public String groupName = "";

    // Адрес клиента
    @SerializedName("Address")
    @Element(name = "Address", required = false)
    public String address = "";

    // Плановое время начала задания
    @SerializedName("PlanBeginTime")
    @Element(name = "PlanBeginTime", required = false)
    public String planBeginTime = "1899-12-30T00:00:00.000Z";

    // Плановое время конца задания
    @SerializedName("PlanEndTime")
    @Element(name = "PlanEndTime", required = false)
    public String planEndTime = "1899-12-30T00:00:00.000Z";

    // Плановое временное окно задания
    @SerializedName("WindowBeginTime")
    @Element(name = "WindowBeginTime", required = false)
    public String windowBeginTime = "1899-12-30T00:00:00.000Z";

    /**
     * Closes the window opened by WindowBeginTime. Like every time field in this class, it starts
     * as the placeholder timestamp text and is not parsed here.
     */
    @SerializedName("WindowEndTime")
    @Element(name = "WindowEndTime", required = false)
    public String windowEndTime = "1899-12-30T00:00:00.000Z";

    // Время перемещения к задаче
    @SerializedName("FactMoveToTime")
    @Element(name = "FactMoveToTime", required = false)
    public String factMoveToTime = "1899-12-30T00:00:00.000Z";

    // Время начала работы
    @SerializedName("FactStartTime")
    @Element(name = "FactStartTime", required = false)
    public String factStartTime = "1899-12-30T00:00:00.000Z";

    // Время конца работы
    @SerializedName("FactCloseTime")
    @Element(name = "FactCloseTime", required = false)
    public String factCloseTime = "1899-12-30T00:00:00.000Z";

    // Признак круглосуточной работы
    @SerializedName("FullDay")
    @Element(name = "FullDay", required = false)
    public boolean fullDay = true;

    // Долгота планируемой точки задания
    @SerializedName("PlanLON_X")
    @Element(name = "PlanLON_X", required = false)
    public Double planLON_X = -1.0;

    // Широта планируемой точки задания
    @SerializedName("PlanLAT_Y")
    @Element(name = "PlanLAT_Y", required = false)
    public Double planLAT_Y = -1.0;

    // Высота планируемой точки задания
    @SerializedName("PlanGEO")
    @Element(name = "PlanGEO", required = false)
    public Double planGEO = 0.0;

    // Долгота точки фактического начала
    @SerializedName("FactStartLON_X")
    @Element(name = "FactStartLON_X", required = false)
    public Double factStartLON_X = -1.0;

    // Широта точки фактического начала
    @SerializedName("FactStartLAT_Y")
    @Element(name = "FactStartLAT_Y", required = false)
    public Double factStartLAT_Y = -1.0;

    // Высота точки фактического начала
    @SerializedName("FactStartGEO")
    @Element(name = "FactStartGEO", required = false)
    public Double factStartGEO = -1.0;

    // Id шаблона сообщения
    @SerializedName("PatternId")
    @Element(name = "PatternId", required = false)
    public Integer patternId = 0;

    // Признак изменения задания
    @SerializedName("IsChange")
    @Element(name = "IsChange", required = false)
    public boolean changed = false;

    //	Версия записи
    @SerializedName("Version")
    @Element(name = "Version", required = false)
    public String version = "1899-12-30T00:00:00.000Z";

    //	Статус задания
    @SerializedName("Status")
    @Element(name = "Status", required = false)
    public Integer status = -1;

    /**
     * The fact move-to coordinates all start at -1.0, while PlanGEO starts at 0.0. A test for
     * unset must therefore use each field's own default.
     */
    @SerializedName("FactMoveToGEO")
    @Element(name = "FactMoveToGEO", required = false)
    public Double factMoveToGEO = -1.0;

    @SerializedName("FactMoveToLON_X")
    @Element(name = "FactMoveToLON_X", required = false)
    public Double factMoveToLON_X = -1.0;

    @SerializedName("FactMoveToLAT_Y")
    @Element(name = "FactMoveToLAT_Y", required = false)
    public Double factMoveToLAT_Y = -1.0;

    /**
     * Boxed Integer defaults such as this 0 keep a fresh object non-null. Gson still sets a boxed
     * field to null when the JSON carries an explicit null, so unboxing needs a check.
     */
    @SerializedName("CreationPlace")
    @Element(name = "CreationPlace", required = false)
    public Integer creationPlace = 0;

    /**
     * The text fields from here on start as empty strings rather than null, although an explicit
     * JSON null can still overwrite them.
     */
    @SerializedName("ProblemDesc")
    @Element(name = "ProblemDesc", required = false)
    public String problemDesc = "";

    @SerializedName("ContactName")
    @Element(name = "ContactName", required = false)
    public String contactName = "";

    @SerializedName("ContactPhone")
    @Element(name = "ContactPhone", required = false)
    public String contactPhone = "";

    @SerializedName("Commentary")
    @Element(name = "Commentary", required = false)
    public String commentary = "";

    /**
     * Priority and ErrStatus both default to 0 when their elements are missing.
     */
    @SerializedName("Priority")
    @Element(name = "Priority", required = false)
    public Integer priority = 0;

    @SerializedName("ErrStatus")
    @Element(name = "ErrStatus", required = false)
    public Integer errStatus = 0;

    @SerializedName("PatternName")
    @Element(name = "PatternName", required = false)
    public String patternName = "";

    @SerializedName("RegionName")
    @Element(name = "RegionName", required = false)
    public String regionName = "";

    @SerializedName("RegionId")
    @Element(name = "RegionId", required = false)
    public Integer regionId = 0;

    /**
     * Weight and volume default to 0.0, so a missing element cannot be told apart from a real zero
     * load.
     */
    @SerializedName("Weight")
    @Element(name = "Weight", required = false)
    public Double weight = 0.0;

    @SerializedName("Volume")
    @Element(name = "Volume", required = false)
    public Double volume = 0.0;

    @SerializedName("WorkType")
    @Element(name = "WorkType", required = false)
    public Integer workType = 0;

    /**
     * Same placeholder timestamp text as the other time fields until an ImportTime element
     * arrives.
     */
    @SerializedName("ImportTime")
    @Element(name = "ImportTime", required = false)
    public String importTime = "1899-12-30T00:00:00.000Z";

    /**
     * User ids are held as strings and default to empty.
     */
    @SerializedName("ToUserId")
    @Element(name = "ToUserId", required = false)
    public String toUserId = "";

    @SerializedName("FromUserId")
    @Element(name = "FromUserId", required = false)
    public String fromUserId = "";
}
