/*
 * Checkbox field that keeps its checked flag next to a committed copy, so isChanged reports
 * whether the flag differs from the last commitValueChanges.
 */
package net.peltetor.liw3.fields;

import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;

public class FieldCheck extends FieldBase  implements IFieldConfirmChange {

    private boolean checked;
    private boolean checked_old;

    /**
     * Uses Const.EMPTY_GUID and zero work id and position when no task is given.
     */
    public FieldCheck() {
        super(Const.EMPTY_GUID, 0, 0);
    }

    public FieldCheck(UUID _task_guid, int _work_id, int _work_idx) {
        super(_task_guid, _work_id, _work_idx);
    }
    public boolean isChecked() {
        return (this.checked);
    }

    public void setCheck(boolean value)
    {
        this.checked = value;
    }

    @Override
    public void commitValueChanges(){
        this.checked_old = this.checked;
    }

    @Override
    public void rollbackValueChanges(){
        this.checked = this.checked_old;
    }

    @Override
    public boolean isChanged(){
        return (this.checked != this.checked_old);
    }

    /**
     * Sets the inherited confirmed flag before reading it, so this returns true and leaves the
     * flag true for later calls.
     */
    @Override
    public boolean isConfirmed(){
        confirmed = true;
        return super.isConfirmed();
    }
    @Override
    public boolean isValid(){
        return true;
    }
}
