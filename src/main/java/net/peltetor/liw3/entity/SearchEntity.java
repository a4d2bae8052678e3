/*
 * Carries one searchable value tied to a task, and optionally to a work and a field, plus SQL text
 * for queries that gather such rows. Field classes fill instances through toSearchBase. The first
 * query, sync_selectDataForSearch, unions rows from the SearchEntity table with task columns of
 * TASK_TABLE (caption, contact name, phone, shipping text, email, client, comment, order number)
 * whose text matches :substr. It keeps only tasks whose route overlaps the day from :currentDate.
 * Because the WHERE clause tests rt.start and rt.end after a LEFT JOIN, tasks without a matching
 * route row drop out. Task-column rows carry id_work 0, id_field -100, idx -100, a literal type
 * such as 'CAPTION' and a fixed field_caption, so they fit the same column layout.
 */
package net.peltetor.liw3.entity;

import java.util.UUID;

import net.peltetor.liw3.connComon.enums.SearchSourceTypes;

public class SearchEntity  implements Cloneable {

    /**
     * Task id; both queries match it against TASK_TABLE.id to fetch the task caption and route.
     */
    protected UUID guid_task;
    protected Integer id_work; // для полей, которые были на заказе
    protected SearchSourceTypes searchSourceTypes; // для полей, которые могли быть заданы на заказе или из справочников
    protected Long id_field; // для полей, которые были на заказе
    /**
     * Position of the owning work, copied from FieldBase work_idx by toSearchBase; task-column
     * rows of the queries use -100 here.
     */
    protected Integer idx;
    /**
     * Text the LIKE :substr filter is applied to; the getter turns null into empty text.
     */
    protected String value_string;
    protected String field_caption;
    /**
     * JSON list text; only the by-task query searches it, and its task-column rows return '' here.
     */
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

    /**
     * Lazily swaps null for "" and stores it, so after the first call the field itself is no
     * longer null.
     */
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

    /**
     * Shallow copy from Object.clone: the copy shares the UUID, boxed numbers, enum and strings,
     * all immutable, so calling setters on the copy leaves the original unchanged. Since the class
     * implements Cloneable, the declared exception is not thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Запросы SearchDao, те же, что выполняет SearchDao_Impl */
    public static final String sync_selectDataForSearch = "SELECT tt.route_guid, se.guid_task, se.id_work, tt.caption as task_caption, COALESCE(wk.caption, '') as work_caption, se.id_field, se.idx,  se.type, se.field_caption, se.value_string  FROM SearchEntity se  LEFT JOIN TASK_TABLE tt ON (tt.id = se.guid_task) LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) LEFT JOIN WorkEntity wk ON (wk.id = se.id_work) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (se.value_string LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CAPTION' AS type, 'caption' as field_caption, tt.caption as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.caption LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTNAME' AS type, 'contact_name' as field_caption, tt.contact_name as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.contact_name LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTPHONE' AS type, 'contact_phone' as field_caption, tt.phone as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.phone LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTADDR' AS type, 'contact_addr' as field_caption, tt.shipping_txt as value_string  FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.shipping_txt LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'CONTACTEMAIL' AS type, 'contact_email' as field_caption, tt.email as value_string  FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.email LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100,  'CLIENT' AS type, 'client' as field_caption, tt.client as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.client LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'COMMENT' AS type, 'comment' as field_caption, tt.comment as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.comment LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, tt.caption as task_caption, '' as work_caption, -100 AS id_field, -100, 'TASK_CODE' AS type, 'code' as field_caption, tt.tm_OrderNumber as value_string FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.tm_OrderNumber LIKE :substr) ORDER BY task_caption, id_work, id_field";
    /**
     * Same union as sync_selectDataForSearch, but each branch is limited to one task by
     * :task_guid, string_list_json is also returned, and SearchEntity rows match :substr against
     * either value_string or string_list_json. Date window: with :currentDate = D, a route
     * qualifies when start <= D + 86400000 (24*60*60*1000 ms) and end >= D, so a route starting 12
     * hours after D still appears. UNION drops identical rows, and ORDER BY task_caption, id_work,
     * id_field puts task-column rows (id_work 0, id_field -100) before that task's SearchEntity
     * rows with positive id_work.
     */
    public static final String sync_selectDataForSearchByTask = "SELECT tt.route_guid, se.guid_task, se.id_work, se.idx, tt.caption as task_caption, COALESCE(wk.caption, '') as work_caption, se.id_field,se.type,se.field_caption, se.value_string, se.string_list_json as string_list_json FROM SearchEntity se  LEFT JOIN TASK_TABLE tt ON (tt.id = se.guid_task) LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) LEFT JOIN WorkEntity wk ON (wk.guid = se.id_work) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (se.guid_task = :task_guid) AND (se.value_string LIKE :substr OR se.string_list_json LIKE :substr) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work, -100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CAPTION' AS type, 'caption'as field_caption, tt.caption as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND tt.caption LIKE :substr AND tt.id = :task_guid UNION SELECT tt.route_guid,tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption,'' as work_caption, -100 AS id_field, 'CONTACTNAME' AS type, 'contact_name' as field_caption, tt.contact_name as value_string , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.contact_name LIKE :substr) AND (tt.id = :task_guid) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CONTACTPHONE' AS type, 'contact_phone' as field_caption, tt.phone as value_string , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.phone LIKE :substr) AND (tt.id = :task_guid) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CONTACTEMAIL' AS type, 'contact_email' as field_caption, tt.email as value_string  , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.email LIKE :substr) AND (tt.id = :task_guid) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CONTACTADDR' AS type, 'contact_addr' as field_caption, tt.shipping_txt as value_string  , '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.shipping_txt LIKE :substr) AND (tt.id = :task_guid) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'CLIENT' AS type, 'client' as field_caption, tt.client as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.client LIKE :substr) AND (tt.id = :task_guid)UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'COMMENT' AS type, 'comment' as field_caption, tt.comment as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.comment LIKE :substr) AND (tt.id = :task_guid) UNION SELECT tt.route_guid, tt.id as guid_task, 0 AS id_work,-100 as idx,tt.caption as task_caption, '' as work_caption, -100 AS id_field,'TASK_CODE' AS type, 'code' as field_caption, tt.tm_OrderNumber as value_string, '' as string_list_json FROM TASK_TABLE tt LEFT JOIN ROUTE_TABLE rt ON (rt.id = tt.route_guid) WHERE (rt.start <= (:currentDate+24*60*60*1000) AND rt.`end` >= :currentDate) AND (tt.tm_OrderNumber LIKE :substr) AND (tt.id = :task_guid) ORDER BY task_caption, id_work, id_field";
}
