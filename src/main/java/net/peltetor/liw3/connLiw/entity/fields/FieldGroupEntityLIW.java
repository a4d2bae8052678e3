package net.peltetor.liw3.connLiw.entity.fields;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "AFieldGroup", strict = false)
public class FieldGroupEntityLIW extends FieldEntityLIW {
    /**
     * Выбранное значение
     */
    @Element(name = "val", required = false)
    private String _val;

    /**
     * Список значений
     */
    private Collection<String> list;

    /**
     * An empty incoming list is ignored and the current list is kept, so list may remain null.
     */
    @ElementList(required = false)
    public void setList(Collection<String> list) {
        if (!list.isEmpty()) {
            this.list = list;
        }
    }

    /**
     * May return null when no non-empty list was ever set.
     */
    @ElementList(required = false)
    public Collection<String> getList() {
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

    /**
     * The Collection is copied into a List on each call to index it, so it costs O(n). An index
     * out of range gives "".
     */
    public String getSignByIndex(final int index) {
        String item = "";
        if (index < 0 || index >= getListCount()) return item;
        List<String> gList = new ArrayList<>(list);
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
        if (index < 0 || index >= getListCount()) return false;
        // A null _val never matches, so this is then false.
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

}
