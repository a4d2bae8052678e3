/*
 * Base data shared by agent objects, with the same Gson and Simple XML name for every field. The
 * constructor gives each field a non-null default: zero ids, DEF_COORD_TIM for the three
 * coordinates, empty names, the UUID string with both halves zero and DEF_DATETIME. When either
 * library builds the object through this constructor, fields absent from the input keep these
 * values.
 */
package net.peltetor.liw3.connTim.entity.base;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import net.peltetor.liw3.connTim.constant.ConstantsTIM;

public class TAgentObjectBase {

    @SerializedName("ID")        
    @org.simpleframework.xml.Element(name = "ID", required = false)
    public Integer id;
    @SerializedName("DevId")     
    @org.simpleframework.xml.Element(name = "DevId", required = false)
    public Integer devId;
    @SerializedName("AgentId")   
    @org.simpleframework.xml.Element(name = "AgentId", required = false)
    public Integer agentId;
    /**
     * Boxed Double, so an explicit null in the input can replace the default; code that unboxes
     * these coordinates must allow for that.
     */
    @SerializedName("FactLON_X") 
    @org.simpleframework.xml.Element(name = "FactLON_X", required = false)
    public Double factLON_X;
    @SerializedName("FactLAT_Y") 
    @org.simpleframework.xml.Element(name = "FactLAT_Y", required = false)
    public Double factLAT_Y;
    @SerializedName("FactGEO")   
    @org.simpleframework.xml.Element(name = "FactGEO", required = false)
    public Double factGEO;
    @SerializedName("FromDevId") 
    @org.simpleframework.xml.Element(name = "FromDevId", required = false)
    public Integer fromDevId;
    @SerializedName("FromName")  
    @org.simpleframework.xml.Element(name = "FromName", required = false)
    public String fromName;
    @SerializedName("ToName")    
    @org.simpleframework.xml.Element(name = "ToName", required = false)
    public String toName;
    @SerializedName("Guid")      
    @org.simpleframework.xml.Element(name = "Guid", required = false)
    public String guid;
    @SerializedName("FromAgentID") 
    @org.simpleframework.xml.Element(name = "FromAgentID", required = false)
    public Integer fromAgentId;
    /**
     * Protected, unlike the other fields, so only subclasses and this package read or set it; it
     * stays text, which TDateTime.toJavaLong can turn into milliseconds.
     */
    @SerializedName("Created")
    @org.simpleframework.xml.Element(name = "Created", required = false)
    protected String created;

    public TAgentObjectBase(){
        this.id = 0;
        this.devId = 0;
        this.agentId = 0;
        this.factLON_X = ConstantsTIM.DEF_COORD_TIM;
        this.factLAT_Y = ConstantsTIM.DEF_COORD_TIM;
        this.factGEO = ConstantsTIM.DEF_COORD_TIM;
        this.fromDevId = 0;
        this.fromName = "";
        this.toName = "";
        this.guid = (new UUID(0L,0L)).toString();
        this.fromAgentId = 0;
        this.created = ConstantsTIM.DEF_DATETIME;
    }
}
