/*
 * Holds one route record that is mapped twice. Simple XML reads the capitalised element names and
 * Gson reads the lowercase keys given by SerializedName, both landing on the same public fields.
 * The plain getters and setters only pass values through without checks. Times and the version are
 * kept as text and never parsed here.
 */
package net.peltetor.liw3.connTim.entity.rout;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;

public class RouteStruct {
    /**
     * The JSON key is "id" and the XML element is "Id". Being an int, tim_id reads 0 when neither
     * is present.
     */
    @SerializedName("id")
    @Element(name = "Id", required = false)
    public int tim_id;   //	ID маршрута

    @SerializedName("gid")
    @Element(name = "Gid", required = false)
    public String guid; //	GUID маршрута

    @SerializedName("agent_id")
    @Element(name = "Agent_Id", required = false)
    public int agent_id;   //	ID агента, водителя

    @SerializedName("name")
    @Element(name = "Name", required = false)
    public String name;  //	Наименование маршрута

    @SerializedName("code")
    @Element(name = "Code", required = false)
    public String code; //	Код маршрута

    /**
     * Begin and end times stay strings, so any ordering or comparison must parse them first.
     */
    @SerializedName("begin_time")
    @Element(name = "Begin_Time", required = false)
    public String begin_date; //	Дата и время выезда с базы

    @SerializedName("end_time")
    @Element(name = "End_Time", required = false)
    public String end_date;  //	Дата и время возврата на базу

    @SerializedName("delivery_weight")
    @Element(name = "Delivery_Weight", required = false)
    public double delivery_weight; //	Вес груза на доставку

    @SerializedName("delivery_volume")
    @Element(name = "Delivery_Volume", required = false)
    public double delivery_volume; //	Объем груза на доставку

    /**
     * The JSON key is picking_Weight with a capital W, and Gson matches keys case-sensitively, so
     * only that exact spelling fills this field.
     */
    @SerializedName("picking_Weight")
    @Element(name = "Picking_Weight", required = false)
    public double picking_weight; //	Вес груза на возврат

    /**
     * Same capital-letter key spelling as picking_Weight, so JSON must use picking_Volume exactly.
     */
    @SerializedName("picking_Volume")
    @Element(name = "Picking_Volume", required = false)
    public double picking_volume; //	Объем груза на возврат

    @SerializedName("distance")
    @Element(name = "Distance", required = false)
    public double distance; //	Дистанция маршрута

    @SerializedName("route_type")
    @Element(name = "Route_Type", required = false)
    public int route_type; //	Тип маршрута

    /**
     * A missing Is_Default element leaves the flag false.
     */
    @SerializedName("is_default")
    @Element(name = "Is_Default", required = false)
    public boolean is_default; //	Маршрут по умолчанию

    @SerializedName("vers")
    @Element(name = "Vers", required = false)
    public String vers; //	Версия записи

    @SerializedName("task_count")
    @Element(name = "TaskCount", required = false)
    public Integer taskCount; // количество заданий

    public int getTim_id() {
        return tim_id;
    }

    public void setTim_id(int tim_id) {
        this.tim_id = tim_id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public double getDelivery_weight() {
        return delivery_weight;
    }

    public void setDelivery_weight(double delivery_weight) {
        this.delivery_weight = delivery_weight;
    }

    public double getDelivery_volume() {
        return delivery_volume;
    }

    public void setDelivery_volume(double delivery_volume) {
        this.delivery_volume = delivery_volume;
    }

    public double getPicking_weight() {
        return picking_weight;
    }

    public void setPicking_weight(double picking_weight) {
        this.picking_weight = picking_weight;
    }

    public double getPicking_volume() {
        return picking_volume;
    }

    public void setPicking_volume(double picking_volume) {
        this.picking_volume = picking_volume;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getRoute_type() {
        return route_type;
    }

    public void setRoute_type(int route_type) {
        this.route_type = route_type;
    }

    /**
     * Boolean getter named after the field with the is prefix, so it reads isIs_default.
     */
    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getVers() {
        return vers;
    }

    public void setVers(String vers) {
        this.vers = vers;
    }

    /**
     * May return null; unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(Integer taskCount) {
        this.taskCount = taskCount;
    }
}
