/*
 * Combo box field whose options are a list of ListEntityItem and whose selection is the chosen
 * item's name, held in value. The list can be set directly or from JSON through Gson, and
 * getList_values serializes it back. Both setters pass the items through removeNullObject, so item
 * names are never null. commitValueChanges snapshots value and the list, rollbackValueChanges
 * restores them, and isChanged compares the two. toSearchBase adds the selected name as the search
 * text.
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

public class FieldComboBoxExtended extends FieldBase  implements IFieldConfirmChange {

    private Integer min_len = 0;
    private Integer max_len=  0;

    private String value;
    private ArrayList<ListEntityItem> list ;
    private String list_values;
    private String value_old; // какое значение было до внесения изменений
    private ArrayList<ListEntityItem> list_old; // какой список был до внесения изменений



    /**
     * The initializer has already set list to null here, so this check gives every new field an
     * empty list.
     */
    public FieldComboBoxExtended(UUID _task_guid, int _work_id, int _work_idx) {
        super(_task_guid, _work_id, _work_idx);

        if (this.list == null)
        {
            this.list = new ArrayList<>();
        }
    }

    public Integer getMin_len() {
        return min_len;
    }

    public void setMin_len(Integer min_len) {
        this.min_len = min_len;
    }

    public Integer getMax_len() {
        return max_len;
    }

    public void setMax_len(Integer max_len) {
        this.max_len = max_len;
    }

    /**
     * An empty argument is ignored and the previous list is kept; a null argument throws
     * NullPointerException.
     */
    public void setList(ArrayList<ListEntityItem> entry) {
        if (!entry.isEmpty())
        {
            list = removeNullObject(entry);
        }
    }

    public ArrayList<ListEntityItem> getList(){
        if (this.list == null)
        {
            this.list = new ArrayList<>();
        }
        return this.list;
    }

    public ArrayList<String> getNameList(){
        ArrayList<String> result_list = new ArrayList();
        ArrayList<ListEntityItem> entry_list = this.getList();
        for(int i = 0; i < entry_list.size();i++)
        {
            result_list.add(entry_list.get(i).name);
        }
        return result_list;
    }

    /**
     * Replaces null names with "" on the caller's own item objects, then copies those same objects
     * into a new list.
     */
    private ArrayList<ListEntityItem> removeNullObject(ArrayList<ListEntityItem> list) {
        ArrayList<ListEntityItem> resList = new ArrayList<>();

        for (ListEntityItem item :list) {
            if (item.name == null) item.name = "";
            resList.add(item);
        }
        return resList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Re-serializes the current list on every call, overwriting whatever setList_values stored.
     */
    public String getList_values() {
        Gson gson = new Gson();
        this.list_values = gson.toJson(list);
        return this.list_values;
    }
    public void setList_values(String _list_values){
        Gson gson = new Gson();
        TypeToken<Collection<ListEntityItem>> token = new TypeToken<Collection<ListEntityItem>>(){};
        // Gson returns null for null or "null" input, which the next line turns into an empty
        // list.
        ArrayList<ListEntityItem> tempList = gson.fromJson(_list_values, token.getType());
        list = removeNullObject(tempList != null ? tempList : new ArrayList<ListEntityItem>());
        this.list_values = _list_values;
    }

    public int getListCount(){
        return getList().size();
    }

    /**
     * Besides returning the item, it selects it by copying its name into value; an index out of
     * range returns a new ListEntityItem and leaves value unchanged.
     */
    public ListEntityItem getSignByIndex(int index){
        if (index >= 0 && index < getList().size() ){
            List<ListEntityItem>  entry_list = new ArrayList<>(getList()) ;
            this.value = entry_list.get(index).name;
            return entry_list.get(index);
        }
        else{
            return new ListEntityItem();
        }
    }

    /**
     * True when the item's name equals value; a null value never matches.
     */
    public boolean isSelectedByIndex(int index){
        if (index >= 0 && index < getList().size() ){
            List<ListEntityItem>  entry_list = new ArrayList<>(getList()) ;
            ListEntityItem value = entry_list.get(index);
            return (value.name != null && value.name.equals(this.value));
        }
        else{
            return  false;
        }
    }


    public void setSelectedByIndx(int index){
        if (index >= 0 && index < list.size()){
            // getSignByIndex already stores the name in value, so this assignment writes the same
            // name again.
            this.value = getSignByIndex(index).name;
        }
    }
    /**
     * Returns the first position where _value.equals the item, or -1; a null _value throws inside
     * the try, is logged, and -1 is returned.
     */
    public int getIndexByValue(ListEntityItem _value){
        int index = -1;
        try {
            List<ListEntityItem>  entry_list = new ArrayList<>(getList()) ;
            for(int i = 0; i < entry_list.size(); i++){
                if (_value.equals(entry_list.get(i))){
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            MLog.Companion.e("FieldComboBoxExtended.getIndexByValue", e.getMessage());
        }
        return index;
    }

    public void setSelectedByValue(ListEntityItem _value){
        int index = getIndexByValue(_value);
        if (index >= 0 && index < getList().size()){
            ListEntityItem item = _value;
            // Stores the argument's name, not the name of the list item found at that index.
            this.value = item.name;
        }
    }

    public SearchEntity toSearchBase()
    {
        SearchEntity se = super.toSearchBase();
        try {
            // Adds the selected name as value_string; a null value stays null in the entity.
            se.setValue_string(getValue());
        } catch (Exception e) {
            MLog.Companion.e("FieldComboBoxExtended.toSearchBase", e.getMessage());
        }
        return se;
    }


    @Override
    public void commitValueChanges(){
        try {
            this.value_old = this.value;
            this.list_old = new ArrayList<>();
            // Snapshot is shallow: later edits to an item object are not seen by isChanged, only
            // list adds, removals and replacements.
            this.list_old.addAll((ArrayList<ListEntityItem>)this.list.clone());
        } catch (Exception e) {
            MLog.Companion.e("FieldComboBoxExtended.isChanged()", e.getMessage());
        }
    }

    @Override
    public void rollbackValueChanges(){
        try {
            // value is restored first, so if commitValueChanges never ran, list_old is null, the
            // copy throws, the error is logged, and list keeps its current contents.
            this.value = this.value_old;
            ArrayList<ListEntityItem> copy_arr_list = new ArrayList<>(this.list_old);
            this.list = new ArrayList<>(copy_arr_list);
        } catch (Exception e) {
            MLog.Companion.e("FieldComboBoxExtended.rollbackValueChanges", e.getMessage());
        }
    }

    @Override
    public boolean isChanged(){
        boolean result = true;
        // Normalizes null to "" and writes it back, so calling isChanged also changes the stored
        // fields.
        if (this.value == null) this.value = "";
        if (this.value_old == null) this.value_old = "";
        try {
            // proverka na znachenie
            result = this.value_old.trim().equals(this.value.trim());
            // proverka na spisok

            if(this.list.size() != this.list_old.size())
            {
                return true;
            }

            // Order is ignored: with value unchanged, a list [x, y] against a committed [y, x] has
            // equal size and set containment, so isChanged returns false.
            if (this.list.size() > 0 || this.list_old.size() > 0) {
                // есть данные в списках, проверяем что они одинаковые
                if (result && new HashSet<ListEntityItem>(this.list_old).containsAll(this.list)) {
                    result = true;
                } else {
                    result = false;
                }
            }


        } catch (Exception e) {
            // If list_old is null, the size check throws; result keeps the value comparison, so
            // only a value difference is reported.
            MLog.Companion.e("FieldComboBoxExtended.isChanged()", e.getMessage());
        }
        return !result;
    }

    @Override
    public boolean isValid(){
        boolean ret = true;
        // A field with no options is valid; with options, any non-null value, even "", passes.
        if (this.getList().size() <= 0){
            ret =  true;
        }
        else{
            if (this.value != null){
                ret = true;
            }else
            {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean isConfirmed(){
        // Confirmed only when a non-empty name is selected; the inherited confirmed flag is not
        // used.
        return (this.value != null && !this.value.isEmpty());
    }



}
