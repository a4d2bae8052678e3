package net.peltetor.liw3.connTim.entity.task;

import java.util.ArrayList;

import org.simpleframework.xml.Root;

// Задание
@Root(name = "Task", strict = false)
public class TaskContainerTM19 extends TaskBaseTM19 {

    // Признак возможности свободного исполнения пунктов в последовательности
    protected boolean _freeRegime;
    // Признак возможности перехода к следующей точке
    protected boolean _allExecuted;
    // Массив задач-потомков
    protected ArrayList<PatternListStruct> _tasks;

    /**
     * Package-private, so only this package, or Simple through reflection, can create it.
     */
    TaskContainerTM19() {
        super();
    }

    // Вернуть количество пунктов контейнера
    public int getTasksCount() {
        // _tasks has no initializer and must be assigned before this is called.
        return _tasks.size();
    }

    // вернуть пункт по порядковому номеру в задании
    public PatternListStruct getTaskByIndx(int indx) {
        // Indexes at or past the end give null; indx must not be negative.
        if ( (_tasks.size() > 0) && (indx < _tasks.size()) ) {
            return _tasks.get(indx);
        } else {
            return null;
        }
    }

    // Вернуть массив нагруженных заданий
    public ArrayList<PatternListStruct> get_tasks() {
        // Returns the list itself, so changes made by the caller affect this container.
        return _tasks;
    }

    // Вернуть признак возможности свободного исполнения пунктов в последовательности
    public boolean is_freeRegime() {
        return _freeRegime;
    }

    // Вернуть признак возможности перехода к следующей точке
    public boolean is_allExecuted() {
        return _allExecuted;
    }

    /**
     * Inner, not static: each instance keeps a reference to its container and needs one to be
     * created.
     */
    public final class PatternListStruct {
        // Признак возможности пропуска пункта
        public boolean _required;
        // Задание, включенное в список
        public TaskBaseTM19 _task;
    }

}
