/*
 * Holds a hyperlink string with a committed snapshot for rollback, and copies the raw text into
 * the search entity.
 */
package net.peltetor.liw3.fields;

import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.entity.SearchEntity;

/**
* * Гиперсcылка
*/
public class FieldLink extends FieldBase implements IFieldConfirmChange {
public FieldLink() {
super(Const.EMPTY_GUID, 0, 0);
}
public FieldLink(UUID task_guid, int work_id, int work_idx) {
super(task_guid, work_id, work_idx);
}
/**
 * max_len is only stored and returned here; setValue does not check it.
 */
private int max_len;
private String value;
private String value_old;

public int getMax_len() {
return max_len;
}
public void setMax_len(int max_len) {
this.max_len = max_len;
}
public String getValue() {
return value;
}
public void setValue(String _value) {
value = _value;
}

@Override
public net.peltetor.liw3.entity.SearchEntity toSearchBase() {
SearchEntity search_base = super.toSearchBase();
try {search_base.setValue_string(getValue());} catch (Exception e) {
MLog.Companion.e("FieldLink. toSearchBase()", e.getMessage());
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
// Returns the inherited confirmed flag; value and value_old are not compared, so commit and
// rollback do not affect the result.
return confirmed;
}

@Override
public boolean isValid() {
return true;
}
}
