/*
 * Holds child tasks for TaskExtendedTM19. Simple XML reads inline Task entries as
 * TaskExtendedTM19, and Gson uses the key "tasks".
 */
package net.peltetor.liw3.connTim.entity.task;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class TaskList {
    @SerializedName("tasks")
    @ElementListUnion({
            @ElementList(inline = true, entry = "Task", type = TaskExtendedTM19.class, required = false)
    })

    List<TaskExtendedTM19> taskList = new ArrayList<>();


    /**
     * Returns the live list, not a copy, so changes made by the caller alter this TaskList.
     */
    public List<TaskExtendedTM19> getList() {
        return taskList;
    }
}
