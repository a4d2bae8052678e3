/*
 * Holds a list of strings plus one selected string, and snapshots both for change tracking. The
 * list comes from setList or from JSON through setList_values. Null entries become "", so index
 * positions stay the same, and getList creates an empty list on demand. Selection goes through
 * index or value lookups on a copy of the list. isChanged compares against the snapshot taken by
 * commitValueChanges, so a commit must run first for the list comparison to happen.
 */
package net.peltetor.liw3.fields;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.entity.SearchEntity;

/**
* * Список строк
*/
public class FieldList extends FieldBase implements IFieldConfirmChange {
public FieldList(UUID task_guid, int work_id, int work_idx) {
super(task_guid, work_id, work_idx);
// The field has no initializer, so without this line the list would start null.
if (list == null) list = new ArrayList<>();
}

private Integer min_len = 0;
public Integer getMin_len() {
return min_len;
}
public void setMin_len(Integer min_len) {
this.min_len = min_len;
}

private Integer max_len = 0;
public Integer getMax_len() {
return max_len;
}
public void setMax_len(Integer max_len) {
this.max_len = max_len;
}

public void setList(ArrayList<String> entry) {
// An empty input keeps the current list, and a null input throws.
if (!entry.isEmpty()) list = removeNullObject(entry);
}

private ArrayList<String> removeNullObject(ArrayList<String> entry_list) {
ArrayList<String> result = new ArrayList<>();
for (String str : entry_list) result.add(str == null ? "" : str);
return result;
}

public ArrayList<String> getList() {
if (this.list == null) list = new ArrayList<>();
return list;
}

private ArrayList<String> list;

private String value;
private String value_old;
private ArrayList<String> list_old;

public String getValue() {
return value;
}
public void setValue(String value) {
this.value = value;


}

private String list_values;
public String getList_values() {
list_values = new Gson().toJson(list);
return list_values;
}

public void setList_values(String list_values) {
TypeToken<Collection<String>> gsonToken = new TypeToken<Collection<String>>() {};
ArrayList<String> tmp_list = (ArrayList<String>) new Gson().fromJson(list_values, gsonToken.getType());
// A null parse result, from null or empty JSON, becomes an empty list.
this.list = removeNullObject(tmp_list != null ? tmp_list : new ArrayList<String>());
this.list_values = list_values;
}

public int getListCount() {return getList().size();}
public String getSignByIndex(int index) {
if (index >= 0 && index < getList().size()) {
List<String> tmp_list = new ArrayList<String>(getList());
return tmp_list.get(index);
}
return "";
}
public boolean isSelectedByIndex(int index) {
if (index >= 0 && index < getList().size()) {
List<String> tmp_list = new ArrayList<String>(getList());
return tmp_list.get(index).equals(value);
}
return false;
}
public void setSelectedByIndx(int index) {
if (index >= 0 && index < list.size()) value = getSignByIndex(index);
}

public int getIndexByValue(String value) {
try {
List<String> tmp_list = new ArrayList<String>(getList());
// Returns the first match, so with duplicates the later positions are never found; a null argument
// throws, is logged, and gives -1.
for (int i = 0; i < tmp_list.size(); i++) {if (value.equals(tmp_list.get(i))) return i;}
return -1;
} catch (Exception e) {MLog.Companion.e("FieldList.getIndexByValue()", e.getMessage());}
return -1;
}

public void setSelectedByValue(String value) {
int idx = getIndexByValue(value);
// Leaves value unchanged when the string is not in the list, e.g. list ["a","b"] and "c".
if (idx >= 0 && idx < getList().size()) this.value = value;
}

@Override
public net.peltetor.liw3.entity.SearchEntity toSearchBase() {
SearchEntity search_base = super.toSearchBase();
try {
search_base.setValue_string(getValue());
if (getList() != null) try {
// The list is written as JSON under the SearchList type.
search_base.setString_list_json(new Gson().toJson(getList(), SearchList.class));
} catch (Exception e) {
MLog.Companion.e("FieldList.", e.getMessage());
}
} catch (Exception e) {
MLog.Companion.e("FieldList.", e.getMessage());
}
return search_base;
}

@Override
public void commitValueChanges() {
try {
value_old = value;
// Keeps a separate list, so later adds or removals on list do not reach the snapshot.
list_old = new ArrayList<>(); list_old.addAll((ArrayList<String>) list.clone());
} catch (Exception e) {
MLog.Companion.e("FieldList.", e.getMessage());
}
}

@Override
public void rollbackValueChanges() {
try {
value = value_old;
// value is restored first; if no commit has run, list_old is null, the copy throws, and the error
// is logged while list is left as it was.
list = new ArrayList<>(new ArrayList<String>(list_old));
}catch (Exception e) {
MLog.Companion.e("FieldList.", e.getMessage());
}
}

@Override
public boolean isChanged() {
// Nulls are written back as "" so the trimmed comparison below cannot fail on them.
if (value == null) value = "";
if (value_old == null) value_old = "";
boolean result = true;
try{
// Surrounding spaces are ignored, so "a " and "a" count as equal.
result = value_old.trim().equals(value.trim());
if (list.size() != list_old.size()) return true;
if (list.size() > 0 || list_old.size() > 0) {
// Order and duplicates are ignored, so ["a","b"] against the snapshot ["b","a"] counts as
// unchanged. If list_old is null the size check throws, and the result reflects only the value
// comparison.
result = result && new HashSet<String>(list_old).containsAll(list);
}
}catch (Exception e) {
MLog.Companion.e("FieldList.", e.getMessage());
}
return !result;
}

@Override
public boolean isValid() {
// Invalid only when there are entries and none is selected (null, or the "" that isChanged
// writes back); an empty list is always valid.
return !((getList().size() > 0) && (value == null || value.isEmpty()));
}

@Override
public boolean isConfirmed() {
// Confirmed once a non-empty value is selected, whatever the list holds.
return !(value == null || value.isEmpty());
}
}
