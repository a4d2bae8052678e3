/*
 * Represents a task that carries nested child tasks in a Tasks element, with a static helper that
 * parses XML into this type. Since TaskList holds further TaskExtendedTM19 objects, the nesting
 * can recurse to any depth.
 */
package net.peltetor.liw3.connTim.entity.task;

import android.util.Log;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@Root(name = "Task", strict = false)
public class TaskExtendedTM19 extends TaskBaseTM19 {

    @Element(name = "Tasks", required = false)
    public TaskList tasks = new TaskList();

    /**
     * Builds a new Persister on each call and reads the whole string. Any parse error is logged
     * and rethrown as an unchecked RuntimeException carrying the original message.
     */
    public static TaskExtendedTM19 fromXML(String xml) {
        TaskExtendedTM19 classFormXML;
        Serializer serializer = new Persister();

        try {

            classFormXML = serializer.read(TaskExtendedTM19.class, xml);
        } catch (Exception err) {
            Log.e("ERR", err.getMessage());
            throw new RuntimeException("ClassFromXML: " + err.getMessage());
        }
        return classFormXML;
    }

}
