package net.peltetor.liw3.entity;

import java.util.UUID;

import net.peltetor.liw3.connComon.enums.SearchSourceTypes;

public class SearchEntity  implements Cloneable {

    protected UUID guid_task;
    protected Integer id_work; // для полей, которые были на заказе
    protected SearchSourceTypes searchSourceTypes; // для полей, которые могли быть заданы на заказе или из справочников
    protected Long id_field; // для полей, которые были на заказе
    protected Integer idx;
    protected String value_string;
    protected String field_caption;
    protected String string_list_json;

    public UUID getGuid_task() {
        return guid_task;
    }

    public void setGuid_task(UUID guid_task) {
        this.guid_task = guid_task;
    }

    public SearchSourceTypes getSearchSourceTypes() {
        return searchSourceTypes;
    }
    public void setSearchSourceTypes(SearchSourceTypes searchSourceTypes) {
        this.searchSourceTypes = searchSourceTypes;
    }

    public Integer getId_work() {
        return id_work;
    }
    public void setId_work(Integer id_work) {
        this.id_work = id_work;
    }

    public Long getId_field() {
        return id_field;
    }

    public void setId_field(Long id_field) {
        this.id_field = id_field;
    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getValue_string() {
        if (this.value_string == null) this.value_string = "";
        return value_string;
    }

    public void setValue_string(String value_string) {
        this.value_string = value_string;
    }

    public String getField_caption() {
        return field_caption;
    }

    public void setField_caption(String field_caption) {
        this.field_caption = field_caption;
    }

    public String getString_list_json() {
        return string_list_json;
    }

    public void setString_list_json(String string_list_json) {
        this.string_list_json = string_list_json;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


}
