/*
 * Holds a bounded integer field value with a committed snapshot, in the same way as the decimal
 * field. commitValueChanges copies value into value_old, rollbackValueChanges restores it,
 * isChanged compares the two, and toSearchBase writes the number as text.
 */
package net.peltetor.liw3.fields;

import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.entity.SearchEntity;

/**
* * Целое
*/
public class FieldInt extends FieldBase implements IFieldConfirmChange {
public FieldInt() {
super(Const.EMPTY_GUID, 0, 0);
}
public FieldInt(UUID task_guid, int work_id, int work_idx) {
super(task_guid, work_id, work_idx);
}
private Integer value = 0;
private Integer value_old = 0;


public Integer getValue() {
return value;
}
public void setValue(int value) {
this.value = value;
}
private Integer min_value = 0;
public Integer getMin_value() {
return min_value;
}
public void setMin_value(int min_value) {
this.min_value = min_value;
}
private Integer max_value = 100;
public Integer getMax_value() {
return max_value;
}
public void setMax_value(int max_value) {
this.max_value = max_value;
}

@Override
public net.peltetor.liw3.entity.SearchEntity toSearchBase() {
SearchEntity search_base = super.toSearchBase();
try {
// The inner format gives plain digits, e.g. "-42"; passed again as a format string it holds no '%'
// and comes out unchanged. On failure the error is logged and the entity is returned without a
// value string.
search_base.setValue_string(String.format(String.format("%d", getValue())));
} catch (Exception e) {
MLog.Companion.e("FieldInt.", e.getMessage());
}
return search_base;
}

@Override
public void commitValueChanges() {
value_old = value;
}

@Override
public void rollbackValueChanges() {
value = value_old;
}

@Override
public boolean isChanged() {
return (!Objects.equals(value_old, value));
}

@Override
public boolean isValid() {
// Bounds are inclusive: with the defaults 0 and 100, both 0 and 100 are valid.
return min_value <= value && value <= max_value;
}
}
