/*
 * Holds a list of items, each with a name, a value, a numeric count and a selected flag, so
 * several items can be chosen with amounts. The field property's count setting decides whether
 * getCount and getItemsString look at counts or at selected flags. commitValueChanges takes a deep
 * copy of the list as the snapshot, and rollbackValueChanges restores a fresh deep copy. isChanged
 * compares counts by item value against that snapshot.
 */
package net.peltetor.liw3.fields;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.entity.SearchEntity;

/**
* * Мультивыбор с количеством
*/
public class FieldMultiCheckBoxExtend extends FieldBase implements IFieldConfirmChange {
public FieldMultiCheckBoxExtend(UUID task_guid, int work_id, int work_idx) {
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

public void setList(ArrayList<ListEntityItem> entry) {
// An empty input keeps the current list, and a null input throws.
if (!entry.isEmpty()) list = removeNullObject(entry);
}

public ArrayList<ListEntityItem> getList() {
if (this.list == null) list = new ArrayList<>();
return list;
}
private ArrayList<ListEntityItem> list;

public int getCount(boolean calculate_count) {
int result = 0;
double sum = 0;
// The argument is not used. With counting on, counts are summed and the total truncates to int:
// counts 1.5 and 2.5 give 4. With counting off, selected items are counted.
if (fieldProperty.getEnableCount()) {for (ListEntityItem i : list) sum += i.count; result = (int) sum;}
else {for (ListEntityItem i : list) result += i.selected ? 1 : 0;}
return result;
}

private ArrayList<ListEntityItem> list_old;

private String list_values;
private ArrayList<ListEntityItem> removeNullObject(ArrayList<ListEntityItem> entry_list) {
ArrayList<ListEntityItem> result = new ArrayList<>();
if (entry_list == null) return result;
for (ListEntityItem str : entry_list) {
// For a null name, the name becomes "". Null items are dropped; other items are kept and are
// changed in place.
if (str == null) continue;
if (str.name == null) str.name = "";
result.add(str);
}
return result;
}

public String getList_values() {
list_values = new Gson().toJson(list);
return list_values;
}

public void setList_values(String list_values) {
TypeToken<ArrayList<ListEntityItem>> gsonToken = new TypeToken<ArrayList<ListEntityItem>>() {};
ArrayList<ListEntityItem> tmp_list = (ArrayList<ListEntityItem>) new Gson().fromJson(list_values, gsonToken.getType());
// Null or empty JSON parses to null, which removeNullObject turns into an empty list.
this.list = removeNullObject(tmp_list);
this.list_values = list_values;
}

public int getListCount() {return getList().size();}

@Override
public net.peltetor.liw3.entity.SearchEntity toSearchBase() {
SearchEntity search_base = super.toSearchBase();
// Adds nothing beyond the base entity's fields.
return search_base;
}

private ArrayList<ListEntityItem> copyItems(ArrayList<ListEntityItem> source) {
Gson gson = new Gson();
// Round-trips through JSON to build new item objects, so the copy shares no items with its source.
return gson.fromJson(gson.toJson(source), new TypeToken<ArrayList<ListEntityItem>>() {}.getType());
}

@Override
public void commitValueChanges() {
try {
list_old = new ArrayList<>();
// The items are copied, so later edits to an item's count or selected flag do not show
// in the snapshot.
list_old.addAll(copyItems(list));
} catch (Exception e) {
MLog.Companion.e("FieldMultiCheckBoxExtend.commitValueChanges()", e.getMessage());
}
}

@Override
public void rollbackValueChanges() {
try {
// Copies again so edits made after rollback leave the snapshot intact. Before any commit list_old
// is null: the JSON round trip yields null, the ArrayList constructor throws, and the list stays
// as it was.
list = new ArrayList<>(copyItems(list_old));
}catch (Exception e) {
MLog.Companion.e("FieldMultiCheckBoxExtend.rollbackValueChanges()", e.getMessage());
}
}

@Override
public boolean isChanged() {
boolean result = true;
HashMap<String, Double> map_new = new HashMap<>();
// Keyed by value, so with duplicate values the last item's count wins.
for (ListEntityItem i : list) map_new.put(i.value, i.count);
for (ListEntityItem i : list_old) {
// Only counts are compared, not selected flags, and only for values present in the snapshot; a
// commit must set list_old first, because it is iterated without a null check. Example: snapshot
// a=2 and current a=3 give true.
result = Objects.equals(map_new.get(i.value), i.count);
if (!result) return true;
}
return false;
}

@Override
public boolean isValid() {
return true;
}

@Override
public boolean isConfirmed() {
boolean result = true;
// Confirmed when any item has a nonzero count or is selected.
for (ListEntityItem item : list) if (item.count != 0 || item.selected) {result = false; break;}
return !result;
}

public String getItemsString(int max_len) {
StringBuilder result_buffer = new StringBuilder();
int count = 0;
for (int i = 0; i < list.size(); i++) {
ListEntityItem item = list.get(i);
if (fieldProperty.getEnableCount()) {
if (item.count == 0) continue;
if (count > 0) result_buffer.append(",");
result_buffer.append(item.name);
count++;
} else {
if (!item.selected) continue;
if (count > 0) result_buffer.append(",");
result_buffer.append(item.name);
count++;
}
}
// Joins the names of counted or selected items, cuts the text to max_len and appends "..." when it
// was cut: names "Bolt" and "Nut" with max_len 5 give "[Bolt,...]". A negative max_len makes
// substring throw.
return "[" + result_buffer.substring(0, Math.min(max_len, result_buffer.length())) + ((result_buffer.length() > max_len) ? "..." : "") + "]";
}
}
