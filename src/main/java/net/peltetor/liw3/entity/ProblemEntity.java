/*
 * Holds one problem record: a code, its text, an importance level and a MessageProblemType, with
 * plain getters and setters.
 */
package net.peltetor.liw3.entity;

import net.peltetor.liw3.connComon.enums.ImportanceLevel;
import net.peltetor.liw3.room.entity.MessageProblemType;

public class ProblemEntity {

    private String  task_problem_cod;
    private String    task_problem;
    /**
     * NORMAL and NO_TEMPLATE are defaults only for the no-argument constructor; the field is
     * public, so it can also change without setImportance.
     */
    public ImportanceLevel importance = ImportanceLevel.NORMAL;
    private MessageProblemType problem_type = MessageProblemType.NO_TEMPLATE;


    public ProblemEntity (){
        ;
    }

    /**
     * Replaces both defaults: the int importance goes through ImportanceLevel.Companion.fromInt,
     * and _problem_type is stored as given, even if null.
     */
    public ProblemEntity (String _task_problem_cod,
                                String _task_problem,
                                  int _importance,
                                MessageProblemType _problem_type
                          ){
        this.task_problem_cod = _task_problem_cod;
        this.task_problem = _task_problem;
        this.importance = ImportanceLevel.Companion.fromInt(_importance);
        this.problem_type = _problem_type;

    }

    public String getTask_problem_cod() {
        return task_problem_cod;
    }

    public void setTask_problem_cod(String task_problem_cod) {
        this.task_problem_cod = task_problem_cod;
    }

    public String getTask_problem() {
        return task_problem;
    }

    public void setTask_problem(String task_problem) {
        this.task_problem = task_problem;
    }


    public ImportanceLevel getImportance() {
        return importance;
    }

    public void setImportance(ImportanceLevel value) {
        this.importance = value;
    }

    public MessageProblemType getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(MessageProblemType problem_type) {
        this.problem_type = problem_type;
    }
}
