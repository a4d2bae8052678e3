package net.peltetor.liw3.connLiw.entity.fields;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "AFieldList", strict = false)
public class FieldListEntityLIW extends FieldEntityLIW {
    /**
     * Поле значения элемента
     */
    @Element(name = "val", required = false)
    private String _val;

    /**
     * Список значений
     */
    private Collection<String> list;

    /**
     * An empty incoming list is ignored and the current list is kept.
     */
    @ElementList(required = false)
    public void setList(Collection<String> list) {
        if (!list.isEmpty()) {
            this.list = list;
        }
    }

    @ElementList(required = false)
    public Collection<String> getList() {
        // Created on first access, so callers and the serializer never get null here.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public String get_val() {
        return _val;
    }

    public void set_val(String _val) {
        this._val = _val;
    }

    public int getListCount() {
        return list != null ? list.size() : 0;
    }

    public String getSignByIndex(final int index) {
        String item = "";
        if (index < 0 || index >= getListCount()) return item;
        List<String> gList = new ArrayList<>(this.list);
        item = gList.get(index);
        return item;
    }

    /**
     * Выбран ли в списке соответствующий элемент списка по индексу.
     *
     * @param index Индекс элемента в списке.
     * @return Выбрано ли соответствующее значение.
     */
    public boolean isSelectedByIndex(final int index) {
        // A null _val never matches, so this is then false.
        if (index < 0 || index >= getListCount()) return false;
        return (new ArrayList<>(list)).get(index).equals(_val);
    }

    /**
     * Устанавливает выбранное значение по индексу элемента списка.
     *
     * @param index Индекс элемента в списке.
     */
    public void setSelectedByIndx(final int index) {
        if (index < 0 || index >= getListCount()) return;
        this._val = getSignByIndex(index);
    }

    /**
     * Определяет индекс элемента в списке по значению.
     *
     * @param value Значение элемента списка.
     * @return Индекс элемента или -1, если такое значение не найдено.
     */
    public int getIndexByValue(final String value) {
        int index = -1;

        // Null or empty values give -1 without scanning. With duplicate items the first match
        // wins.
        if (value != null && !TextUtils.isEmpty(value)) {
            final List<String> valueItem = new ArrayList<>(getList());
            for (int i = 0; i < valueItem.size(); i++) {
                if (value.equals(valueItem.get(i))) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Задает выбор значения элемента списка по значению.
     *
     * @param value Значение элемента списка.
     */
    public void setSelectedByValue(final String value) {
        // A value not in the list leaves the current selection unchanged.
        final int index = getIndexByValue(value);
        if (index < 0 || index >= list.size()) return;
        this._val = value;
    }

}
