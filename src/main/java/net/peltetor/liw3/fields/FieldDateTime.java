/*
 * Date/time field that holds its value as a Long next to a committed copy, with use_date and
 * use_time flags that choose which picker action getUsingType reports.
 */
package net.peltetor.liw3.fields;

import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.connComon.enums.FieldButtonActionType;

public class FieldDateTime extends FieldBase  implements IFieldConfirmChange {

    private boolean use_date = true;
    private boolean use_time = true;
    private Long value;
    private Long value_old;


    /**
     * value and value_old both start at 0L, so a new field reports no change.
     */
    public FieldDateTime() {
        super(Const.EMPTY_GUID, 0, 0);
        this.value = 0L;
        this.value_old = this.value;
    }

    public FieldDateTime(UUID _task_guid, int _work_id, int _work_idx) {
        super(_task_guid, _work_id, _work_idx);
        this.value = 0L;
        this.value_old = this.value;
    }

    public boolean isUse_date() {
        return use_date;
    }

    public void setUse_date(boolean use_date) {
        this.use_date = use_date;
    }

    public boolean isUse_time() {
        return use_time;
    }

    public void setUse_time(boolean use_time) {
        this.use_time = use_time;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    /**
     * Both flags true give DATE_TIME, date only gives DATE, and every other case, including both
     * false, gives TIME.
     */
    public FieldButtonActionType getUsingType(){
        if (isUse_date() && isUse_time()) return FieldButtonActionType.DATE_TIME;
        else
        if (isUse_date() ) return FieldButtonActionType.DATE;
        else return FieldButtonActionType.TIME;
    }
    @Override
    public void commitValueChanges(){
        this.value_old = this.value;
    }

    @Override
    public void rollbackValueChanges(){
        this.value = this.value_old;
    }

    /**
     * Objects.equals compares the Longs by value and accepts null on either side.
     */
    @Override
    public boolean isChanged(){
        return (!Objects.equals(this.value_old, this.value));
    }

    @Override
    public boolean isConfirmed(){
        return true;
    }
    @Override
    public boolean isValid(){
        return true;
    }


}
