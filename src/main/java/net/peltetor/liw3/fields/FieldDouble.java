/*
 * Holds a bounded decimal field value with a committed snapshot for change tracking, and writes it
 * into a search entity. setValue edits value, commitValueChanges copies it into value_old,
 * rollbackValueChanges restores it, and isChanged compares the two.
 */
package net.peltetor.liw3.fields;

import android.util.Log;

import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.entity.ISearchEntity;
import net.peltetor.liw3.entity.SearchEntity;

public class FieldDouble extends FieldBase implements IFieldConfirmChange, ISearchEntity {
public FieldDouble() {
super(Const.EMPTY_GUID, 0, 0);
}
public FieldDouble(UUID task_guid, int work_id, int work_idx) {
super(task_guid, work_id, work_idx);
}
/**
 * value_old is the last committed value; both start at 0.0, so a fresh field reports no change.
 */
private Double value = 0.0;
private Double value_old = 0.0;

public Double getValue() {
return value;
}
public void setValue(Double value) {
this.value = value;
}

private Double min_value = 0.0;
public Double getMin_value() {
return min_value;
}
public void setMin_value(Double min_value) {
this.min_value = min_value;
}

private Double max_value = 100.0;
public Double getMax_value() {
return max_value;
}
public void setMax_value(Double max_value) {
this.max_value = max_value;
}

private int precision = 2;
public int getPrecision() {
return precision;
}
public void setPrecision(int value) {
this.precision = value;
}

@Override
public net.peltetor.liw3.entity.SearchEntity toSearchBase() {
try {
SearchEntity search_base = super.toSearchBase();
// Rounds to getPrecision() decimals, e.g. precision 2 and 3.14159 give 3.14, with the decimal
// separator taken from the default locale.
search_base.setValue_string(String.format("%." + getPrecision() + "f", getValue()));
return search_base;
} catch (Throwable t) {
// Logs the pattern and the value before rethrowing, so the caller still sees the failure.
Log.d("LAA", "format: %." + getPrecision() + "f;  value: " + getValue());
throw t;
}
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
// Bounds are inclusive, so 100.0 with max 100.0 is valid; all three values must be non-null
// because the comparison unboxes them.
return min_value <= value && value <= max_value;
}
}
