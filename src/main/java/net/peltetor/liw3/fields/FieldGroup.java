/*
 * Holds a single string chosen from a list of allowed strings and tracks it against a committed
 * snapshot. The list arrives through the XML-bound setList or as JSON through setList_values, and
 * getList_values writes it back as JSON. Index-based methods let a view show the entries and mark
 * the one equal to value. Only value takes part in commit, rollback and isChanged.
 */
package net.peltetor.liw3.fields;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.Const;

import org.simpleframework.xml.ElementList;

/**
* * Список констант
*/
public class FieldGroup extends FieldBase implements IFieldConfirmChange {
public FieldGroup() {
super(Const.EMPTY_GUID, 0, 0);
}
public FieldGroup(UUID task_guid, int work_id, int work_idx) {
super(task_guid, work_id, work_idx);
}

@ElementList(required=false)
public void setList(Collection<String> entry) {
if (!entry.isEmpty()) list = entry;
if (list != null) list.remove(null);
}

@ElementList(required=false)
public Collection<String> getList() {
return list;
}
private Collection<String> list;

private String list_values;
private String value;
private String value_old;

public String getList_values() {
// Re-serialized on each call, so the cached string matches the current list.
list_values = new Gson().toJson(list);
return list_values;
}

public void setList_values(String list_values) {
TypeToken<Collection<String>> gsonToken = new TypeToken<Collection<String>>() {};
// Gson returns null for null or empty input, which leaves list null; getListCount then reports 0.
this.list = (Collection<String>) new Gson().fromJson(list_values, gsonToken.getType());
this.list_values = list_values;
}


public String getValue() {
return value;
}
public void setValue(String value) {
this.value = value;
}
public int getListCount() {return this.list != null ? list.size() : 0;}
public String getSignByIndex(int index) {
try {
// A Collection has no index access, so it is copied into an ArrayList; a null list throws here,
// and the catch returns "".
return (index >= 0 && index < list.size()) ? (new ArrayList<String>(list).get(index)) : "";
} catch (Exception e) {
MLog.Companion.e("FieldGroup.getSignByIndex()", e.getMessage());
}
return "";
}
public boolean isSelectedByIndex(int index) {
try {
if ((index >= 0 && index < list.size() && value != null)) {
String val = new ArrayList<String>(list).get(index);
if (val == null) return false;
return val.equals(value);
}
} catch (Exception e) {
MLog.Companion.e("FieldGroup.isSelectedByIndex()", e.getMessage());
}
return false;
}
public void setSelectedByIndx(int index) {
// Unlike the getters, this throws if list is null, because the size check is not guarded.
if (index >= 0 && index < list.size()) value = getSignByIndex(index);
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
public boolean isRequired() {
return super.isRequired();
}

@Override
public boolean isValid() {
return true;
}

}
