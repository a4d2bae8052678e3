/*
 * JSON envelope that pairs a Type string with a ServerDataInfo payload read from the Data key.
 */
package net.peltetor.liw3.connTim.rest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerData implements Serializable
{
    @SerializedName("Type")
    public String type;

    @SerializedName("Data")
    public ServerDataInfo data;

    public ServerData()
    {
    }
}
