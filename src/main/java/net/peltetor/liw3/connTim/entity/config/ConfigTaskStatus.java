package net.peltetor.liw3.connTim.entity.config;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * An object representing a list of items of the config task
*/
@SuppressWarnings("unused")
@Root(name = "TaskStatuses")
public class ConfigTaskStatus {
    /**
     * List of items of the config task
    */
    @ElementListUnion(@ElementList(entry = "TaskStatus", type = ConfigTaskStatusItem.class, inline = true, required = false))
    public List<ConfigTaskStatusItem> taskStatusItems;
}
