/*
 * Wraps track points under a Points root. Simple XML reads inline Point entries into list, and
 * Gson uses the key "points" for the same list.
 */
package net.peltetor.liw3.connTim.entity.point;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root(name = "Points")
public class PointList {
    @SerializedName("points")
    @ElementListUnion({
            @ElementList(entry = "Point", inline = true, type = PointStruct.class, required = false)
    })

    public ArrayList<PointStruct> list = new ArrayList<>();
}
