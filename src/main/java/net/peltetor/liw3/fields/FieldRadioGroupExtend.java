/*
 * Holds one selection from a list of items, where the selection is an item's value string. As in
 * the plain string group, the list comes from the XML-bound setList or from JSON through
 * setList_values, and getList_values writes it back as JSON. Only value takes part in commit,
 * rollback and isChanged, and isValid always returns true.
 */
package net.peltetor.liw3.fields;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.Const;

import org.simpleframework.xml.ElementList;

/**
* * Список констант
*/
public class FieldRadioGroupExtend extends FieldBase implements IFieldConfirmChange {
public FieldRadioGroupExtend() {
super(Const.EMPTY_GUID, 0, 0);
}
public FieldRadioGroupExtend(UUID task_guid, int work_id, int work_idx) {
super(task_guid, work_id, work_idx);
}

@ElementList(required=false)
public void setList(ArrayList<ListEntityItem> entry) {
if (!entry.isEmpty()) list = entry;
// An empty input keeps the current list, and a null input throws; remove drops only the first null
// item.
if (list != null) list.remove(null);
}

@ElementList(required=false)
public ArrayList<ListEntityItem> getList() {
return list;
}

private ArrayList<ListEntityItem> list;
private ArrayList<ListEntityItem> list_old;

private String list_values;
private String value;
private String value_old;

public String getList_values() {
list_values = new Gson().toJson(list);
return list_values;
}

public void setList_values(String list_values) {
TypeToken<ArrayList<ListEntityItem>> gsonToken = new TypeToken<ArrayList<ListEntityItem>>() {};
// Null or empty JSON leaves list null; getListCount then reports 0.
this.list = (ArrayList<ListEntityItem>) new Gson().fromJson(list_values, gsonToken.getType());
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
// Returns the item's value, not its name; a null list throws, is logged, and gives "".
return (index >= 0 && index < list.size()) ? (new ArrayList<ListEntityItem>(list).get(index)).value : "";
} catch (Exception e) {
MLog.Companion.e("FieldComboBoxExtended.rollbackValueChanges", e.getMessage());
}
return "";
}
public boolean isSelectedByIndex(int index) {
try {
if ((index >= 0 && index < list.size() && this.value != null)) {
String val = (new ArrayList<ListEntityItem>(list).get(index)).value;
if (val == null) return false;
// An item with a null value never matches.
return val.equals(this.value);
}
} catch (Exception e) {
MLog.Companion.e("FieldComboBoxExtended.rollbackValueChanges", e.getMessage());
}
return false;
}
public void setSelectedByIndx(int index) {
// Throws if list is null, because the size check is not guarded.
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
