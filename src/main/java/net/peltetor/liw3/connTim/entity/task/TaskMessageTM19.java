package net.peltetor.liw3.connTim.entity.task;

import org.simpleframework.xml.Root;

/** Задание-сообщение */
@Root(name = "Task", strict = false)
public class TaskMessageTM19 extends TaskBaseTM19 {
}
