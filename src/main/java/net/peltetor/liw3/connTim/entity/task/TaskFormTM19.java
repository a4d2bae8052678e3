package net.peltetor.liw3.connTim.entity.task;

import org.simpleframework.xml.Root;

/** Задание-форма (событие) */
@Root(name = "Task", strict = false)
public class TaskFormTM19 extends TaskBaseTM19 {
}
