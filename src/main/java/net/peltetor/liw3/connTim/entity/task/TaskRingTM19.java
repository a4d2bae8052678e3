package net.peltetor.liw3.connTim.entity.task;

import org.simpleframework.xml.Root;

/** Задание-переход */
@Root(name = "Task", strict = false)
public class TaskRingTM19 extends TaskBaseTM19 {
}
