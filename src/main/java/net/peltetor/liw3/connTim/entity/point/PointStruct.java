/*
 * Holds one GPS point with XML mappings for time, coordinates, accuracy, speed, course, agent and
 * satellite count. It also has a free-text Sensors element, which setSensors fills from optional
 * battery and task values. Each value in that text follows the pattern name+index:type:value; and
 * consecutive entries are concatenated.
 */
package net.peltetor.liw3.connTim.entity.point;

import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Point")
public class PointStruct {

    public Long tim_from_point_table;

    @Element(name = "Guid", required = false)
    private String guid = new UUID(0,0).toString(); // GUID строкой

    @Element(name = "Tim", required = false)
    public String createdTime =  "1899-12-30T00:00:00.000Z"; // дата время точки // установка точки

    @Element(name = "LonX", required = false)
    public double lonX = Const.DEF_COORDINATE;  // долгота // установка точки

    @Element(name = "LatY", required = false)
    public double latY = Const.DEF_COORDINATE; // широта // установка точки

    @Element(name = "Geo", required = false)
    public double altZ = Const.DEF_COORDINATE; // высота // установка точки

    @Element(name = "Accuracy", required = false)
    public float accuracy; // точность // установка точки

    @Element(name = "Speed", required = false)
    public double speed = 0.;  // скорость // установка точки

    @Element(name = "Azimuth", required = false)
    public double azimuth;  // курс точки // установка точки

    @Element(name = "AgentId", required = false)
    public int agentId; //  код пользователя // установка точки

    @Element(name = "NumSat", required = false)
    public int satelliteCount; //  колличество спутников // установка точки

    @Element(name = "Sensors", required = false)
    public String sensors; // текст с данными

    public String getGuid() {
        return guid;
    }

    /**
     * Stores the UUID's text form, so guid is held as a string for XML; a null argument throws
     * NullPointerException at toString.
     */
    public void setGuid(UUID guid) {
        this.guid = guid.toString();
    }

    // Формат записи: имя+индекс:тип:значение;
    public void setSensors(Float batLevel, UUID taskId, String taskProblem, Integer taskStatus){

        // Each group is written only when its argument is non-null, so with all arguments null
        // sensors becomes an empty string.
        boolean hasBat = (null!=batLevel);
        boolean hasTaskId = (null!=taskId);
        boolean hasTaskStatus = (null!=taskStatus);

        StringBuilder sensorsSection = new StringBuilder();

        // index is incremented only after the battery entry, so task entries get index 2 when a
        // battery level is present and 1 otherwise. Example: batLevel 0.5f, a task id and status 4
        // give battery_level1:2:50;task_id2:3:<uuid>;task_status2:1:4;
        int index = 1;
        if (hasBat) {
            sensorsSection.append("battery_level").append(index++).append(":")
                        .append("2").append(":")
            .append((int) ( batLevel*100) ) //проценты с целочисленным округлением
            .append(";");
        }

        if (hasTaskId) {
            sensorsSection.append("task_id").append(index).append(":").append("3").append(":")
                    .append(taskId).append(";");
            // Status is written only inside the task id branch, so a status without a task id is
            // dropped.
            if (hasTaskStatus) {
                sensorsSection.append("task_status").append(index).append(":").append("1").append(":")
                        .append(taskStatus).append(";");

            }
            // taskProblem must be non-null whenever taskId is set, since isEmpty is called on it;
            // an empty string simply omits the entry.
            if (!taskProblem.isEmpty()) {
                sensorsSection.append("task_problem_desc").append(index).append(":").append("3").append(":")
                        .append(taskProblem).append(";");
            }
        }
        // Replaces any previous sensors text, so each call produces the whole string from scratch.
        sensors = sensorsSection.toString();
    }

}
