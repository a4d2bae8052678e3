/*
 * Maps the MRes XML reply to and from Java with Simple XML. It carries a command, a result code,
 * optional error and message texts, and optional lists of rows, routes, tasks, points, messages,
 * commands and media. Callers read the outcome through isSuccess, getError and getMessage, which
 * all depend on _res, and test for data with isEmpty. Outgoing replies are built with the add
 * methods, which create each list on first use, and getText serializes the whole object back to
 * XML. addPoint uses add_sparam and addindexing_status to merge the SPARAM string of an earlier
 * point with the same time into the new point.
 */
package net.peltetor.liw3.connLiw.rest.dto;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@Root(name = "MRes", strict = false)
public class MResDto implements Serializable {

    @Element(name = "com", required = false)
    public String _com;

    /**
     * Result code; the methods below give meaning to "OK", "ERR" and "MES".
     */
    @Element(name = "res", required = false)
    public String _res;

    /**
     * getError reports _err only when _res is "ERR", and getMessage reports _mes only when _res is
     * "MES".
     */
    @Element(name = "err", required = false)
    public MTxt _err;

    @Element(name = "mes", required = false)
    public MTxt _mes;

    /**
     * Each list is written as a wrapper element (name) holding one entry element per item, and it
     * stays null when the wrapper is absent from the XML.
     */
    @ElementList(entry = "MRow5", name = "row5", required = false)
    public ArrayList<MRow5> _row5;

    @ElementList(entry = "MRout", name = "rout", required = false)
    public ArrayList<MRout> _rout;

    @ElementList(entry = "MTask", name = "task", required = false)
    public ArrayList<MTask> _task;

    @ElementList(entry = "MPoint", name = "points", required = false)
    public ArrayList<MPoint> _points;

    @ElementList(entry = "MMess", name = "messages", required = false)
    public ArrayList<MMess> _messages;

    @ElementList(entry = "MCommand", name = "command", required = false)
    public ArrayList<MCommand> _command;

    @ElementList(entry = "MMedia", name = "media", required = false)
    public ArrayList<MMedia> _files;

    /**
     * Serializes this object back to MRes XML with a new Persister; any failure becomes a
     * RuntimeException that keeps only the original message.
     */
    public String getText() {
        try {
            StringWriter writer = new StringWriter();
            Serializer serializer = new Persister();
            serializer.write(this, writer);
            return writer.toString();
        } catch (Exception e) {
            throw new RuntimeException("RestEntity.getText: " + e.getMessage());
        }
    }

    /**
     * True only when _res is exactly "OK", case-sensitive; a null or empty _res counts as failure.
     */
    public boolean isSuccess() {
        return !(TextUtils.isEmpty(_res) || !_res.equals("OK"));
    }

    /**
     * True when every list is null or has no items; the result, error and message fields are not
     * considered.
     */
    public boolean isEmpty() {
        return
                (_rout == null || _rout.size() == 0)
                &&
                        (_task == null || _task.size() == 0)
                &&
                        (_points == null || _points.size() == 0)
                &&
                        (_messages == null || _messages.size() == 0)
                &&
                        (_command == null || _command.size() == 0)
                &&
                        (_files == null || _files.size() == 0)
                &&
                        (_row5 == null || _row5.size() == 0);
    }

    public String getError() {
        return ("ERR".equals(_res) && _err != null) ? _err.get_txt() : "";
    }

    public String getMessage() {
        return ("MES".equals(_res) && _mes != null) ? _mes.get_txt() : "";
    }

    /**
     * Appends the point and keeps any earlier point with the same time. The new point's SPARAM
     * becomes its own items merged with the earlier point's SPARAM, or only its own items
     * re-indexed when no earlier point has that time.
     */
    public void addPoint(MPoint point) {
        // The list must exist before getPointByTime loops over it.
        if (_points == null) _points = new ArrayList<MPoint>();
        MPoint p2 = getPointByTime(point._tim);
        point._sparam = add_sparam(p2 == null ? "" : p2._sparam, point._sparam);
        _points.add(point);
    }


    /**
     * Merges two SPARAM strings made of name:type:value items separated by ';' and returns the
     * merged string. A null or empty str_new returns str_old unchanged; on any exception the error
     * is logged and the text built so far is returned.
     */
    String add_sparam(String str_old, String str_new) {
        if (str_new != null && str_new != "") {
            String str_ret = "";
            try {
                ArrayList<SparamItem> mas_old = addindexing_status(str_new);// возвр. new с проиндексированным status
                // With no old string, only the new items are written back, and each status and
                // task_id name gains the suffix 1, e.g. "status:i:3;task_id:s:7" becomes
                // "status1:i:3;task_id1:s:7".
                if (str_old == null || str_old == "") {// это первое присоединение
                    str_ret = "";
                    for (int i = 0; i < mas_old.size(); i++) {
                        SparamItem s = mas_old.get(i);
                        if (s.name == "status" || s.name == "task_id") s.name = s.name + Integer.toString(1);
                        if (str_ret != "") str_ret = str_ret + ";";
                        str_ret = str_ret + s.name + ":" + s.typ + ":" + s.val;
                    }
                    return str_ret;
                }
                ArrayList<SparamItem> mas_ret = addindexing_status(str_old);// возвр. old с проиндексированным status
                // Each new item is appended to the old list unless a match is found there; a
                // status item is handled together with the item after it as one pair.
                for (int i = 0; i < mas_old.size(); i++) {
                    SparamItem s = mas_old.get(i);
                    Boolean b = false;
                    // The item after status is its partner, and the pair is compared by both
                    // values against every status pair already in the old list.
                    if (s.name == "status") {// парный status
                        i++;
                        SparamItem s1 = mas_old.get(i);
                        for (int j = 0; j < mas_ret.size(); j++) {
                            SparamItem r = mas_ret.get(j);
                            if (r.name.contains("status")) {// проверка на повтор
                                j++;
                                SparamItem r1 = mas_ret.get(j);
                                if (r.val == s.val && r1.val == s1.val) {
                                    b = true;
                                    break;
                                } // парный
                            }
                        }
                        // An unmatched pair is appended in its original order, so the partner
                        // still follows its status.
                        if (b == false) {// парный
                            mas_ret.add(s);
                            mas_ret.add(s1);
                        }
                    } else {// единичный параметр
                        b = false;
                        // A single item is compared with isEquals against each old item.
                        for (int j = 0; j < mas_ret.size(); j++) {
                            if (mas_ret.get(j).isEquals(s)) {
                                b = true;
                                break;
                            }
                        }
                    }
                    if (b == false) mas_ret.add(s);
                }
                // Writes the merged list back as name:type:value joined by ';'; each status item
                // and the item after it get the suffix 1, and other items keep their names.
                str_ret = "";
                for (int i = 0; i < mas_ret.size(); i++) {
                    SparamItem s = mas_ret.get(i);
                    if (s.name == "status") {// парный новый param status
                        s.name = s.name + Integer.toString(1);
                        if (str_ret != "") str_ret = str_ret + ";";
                        str_ret = str_ret + s.name + ":" + s.typ + ":" + s.val;
                        // Skips the partner so it is not written a second time.
                        i++;
                        s = mas_ret.get(i);
                        s.name = s.name + Integer.toString(1);
                        if (str_ret != "") str_ret = str_ret + ";";
                        str_ret = str_ret + s.name + ":" + s.typ + ":" + s.val;
                    } else {
                        if (str_ret != "") str_ret = str_ret + ";";
                        str_ret = str_ret + s.name + ":" + s.typ + ":" + s.val;
                    }
                }
                return str_ret;
            } catch (Exception ex) {
                Log.e("LAA", "MResDto.add_sparam() " + ex.getMessage());
                return str_ret;
            }
        }
        return str_old;
    }

    /**
     * Parses a SPARAM string into items. Any name containing "status" or "task_id" is replaced
     * with that bare word, so numbered names such as status2 compare alike, and an item that
     * isEquals reports as already present is skipped. A null or empty string gives an empty list.
     */
    ArrayList<SparamItem> addindexing_status(String s) {
        ArrayList<SparamItem> mas_ret = new ArrayList<SparamItem>();
        try {
            if (s == null || s == "") return mas_ret;
            // Pattern.quote makes ';' and ':' literal separators for split.
            String[] s_mas = s.split(Pattern.quote(";"));
            for (int i = 0; i < s_mas.length; i++) {
                String part = s_mas[i];
                if (part == "") throw new Exception("Error in " + s);
                String[] s_param = part.split(Pattern.quote(":"));
                // Each item needs exactly three fields (name, type and value); otherwise parsing
                // stops, the error is logged and the items read so far are returned.
                if (s_param.length != 3) throw new Exception("Error in " + s);
                Boolean b = false;
                if (s_param[0].contains("status")) s_param[0] = "status";// удаление номера статуса
                if (s_param[0].contains("task_id")) s_param[0] = "task_id";// удаление номера task_id
                SparamItem iname = new SparamItem(s_param[0], s_param[1], s_param[2]);
                for (int j = 0; j < mas_ret.size(); j++) {
                    SparamItem s1 = mas_ret.get(j);
                    if (s1.isEquals(iname)) {//remove repeats
                        b = true;
                        break;
                    }
                }
                if (b == false) mas_ret.add(iname);
            }
            return mas_ret;
        } catch (Exception ex) {
            Log.e("LAA", "MResDto.addindexing_status() " + ex.getMessage());
            return mas_ret;
        }
    }

    /**
     * One position fix; every element is required, so parsing fails when any of them is missing
     * from an MPoint entry.
     */
    @Root(name = "MPoint", strict = false)
    public static class MPoint {

        @Element(name = "TIM")
        public long _tim;

        @Element(name = "LAT_Y")
        public double _lat_y;

        @Element(name = "LON_X")
        public double _lon_x;

        @Element(name = "HEIGTH")
        public long _height;

        @Element(name = "SPEED")
        public short _speed;

        @Element(name = "COURSE")
        public short _cource;

        @Element(name = "MEDIA")
        public String _media;

        @Element(name = "SPARAM")
        public String _sparam;

        @Element(name = "SATS")
        public short _sats;

        @Element(name = "HDOP")
        public int _hdop;

    }

    /**
     * Returns the first point with the given time, or null; expects _points to be non-null.
     */
    private MPoint getPointByTime(long tim) {
        for (MPoint p : _points) {
            if (p._tim == tim) return p;
        }
        return null;
    }

    /**
     * All elements are optional; missing numeric ones stay 0.
     */
    @Root(name = "MCommand", strict = false)
    public static class MCommand {

        @Element(name = "ID", required = false)
        public int _commandId;

        @Element(name = "OBJ_ID", required = false)
        public String _objId;

        @Element(name = "COD", required = false)
        public String _cod;

        @Element(name = "TS", required = false)
        public long _ts;

        @Element(name = "DATE_ID", required = false)
        public String _date_id;

        @Element(name = "ROUT_ID", required = false)
        public String _routeId;
    }

    /**
     * Every element is required, and XDAT is written as a CDATA section.
     */
    @Root(name = "MTask", strict = false)
    public static class MTask {

        @Element(name = "ID")
        public String _id;

        @Element(name = "PARENT_ID")
        public String _parent_id;

        @Element(name = "OP")
        public String _op;

        @Element(name = "SHABLON_ID")
        public String _shablon_id;

        @Element(name = "PLAN_START")
        public String _plan_start;

        @Element(name = "PLAN_DURATION")
        public String _plan_duration;

        @Element(name = "ROUT_ID")
        public String _rout_id;

        @Element(name = "TS")
        public String _ts;

        @Element(name = "WORK_STATUS")
        public String _work_status;

        @Element(name = "XDAT", data = true)
        public String _xdat;
    }

    /**
     * Creates the task list on first use; any failure is rethrown as a RuntimeException that
     * carries only the message.
     */
    public void addTask(MTask task) {
        try {
            if (_task == null) _task = new ArrayList<MTask>();
            _task.add(task);
        } catch (Exception e) {
            throw new RuntimeException("RestEntity.addTask: " + e.getMessage());
        }
    }

    /**
     * Every element is required, and XDAT is written as a CDATA section.
     */
    @Root(name = "MRout", strict = false)
    public static class MRout {

        @Element(name = "ID")
        public String _id;

        @Element(name = "DATE_ID")
        public String _date_id;

        @Element(name = "OP")
        public String _op;

        @Element(name = "TIM_START")
        public String _tim_start;

        @Element(name = "TIM_END")
        public String _tim_end;

        @Element(name = "TS")
        public String _ts;

        @Element(name = "WORK_STATUS")
        public String _work_status;

        @Element(name = "XDAT", data = true)
        public String _xdat;
    }

    /**
     * Creates the message list on first use, then appends.
     */
    public void addMessage(MMess mess) {
        if (_messages == null) _messages = new ArrayList<MMess>();
        _messages.add(mess);
    }

    /**
     * All fields are optional strings, including coordinates and time, so any number conversion is
     * left to the caller.
     */
    @Root(name = "MMess", strict = false)
    public static class MMess {

        @Element(name = "ID", required = false)
        public String id;

        @Element(name = "SENDER", required = false)
        public String sender;

        @Element(name = "FROM_USR_ID", required = false)
        public String fromUserId;

        @Element(name = "TO_USR_ID", required = false)
        public String toUserId;

        @Element(name = "TXT", required = false)
        public String text;

        @Element(name = "MES_LEVEL", required = false)
        public String level;

        @Element(name = "TS", required = false)
        public String ts;

        @Element(name = "LON_X", required = false)
        public String lonX;

        @Element(name = "LAT_Y", required = false)
        public String latY;

        @Element(name = "TIM", required = false)
        public String tim;
    }

    /**
     * One name:type:value entry of a SPARAM string; as an inner class, each instance is tied to
     * the MResDto that created it.
     */
    class SparamItem {
        public String name;
        public String typ;
        public String val;

        public SparamItem(String _name, String _typ, String _val) {
            name = _name;
            typ = _typ;
            val = _val;
        }

        /**
         * True when all three fields hold the same String references as those of obj.
         */
        public Boolean isEquals(SparamItem obj) {
            return name == obj.name && typ == obj.typ && val == obj.val;
        }
    }

    /**
     * Text and code of an err or mes element; the defaults are an empty text and the code "0".
     */
    public static class MTxt {
        @Element(name = "txt")
        public String _txt = "";

        @Element(name = "cod")
        public String _cod = "0";

        public MTxt() {
        }

        public MTxt(String txt, String cod) {
            _txt = txt;
            _cod = cod;
        }

        public String get_txt() {
            return _txt;
        }

        /**
         * Parses the code as an int; a non-numeric code throws NumberFormatException.
         */
        public int get_cod() {
            return Integer.parseInt(_cod);
        }
    }

    /**
     * Generic row of up to five optional string columns.
     */
    @Root(name = "MRow5", strict = false)
    public static class MRow5 {

        @Element(name = "V1", required = false)
        public String v1;

        @Element(name = "V2", required = false)
        public String v2;

        @Element(name = "V3", required = false)
        public String v3;

        @Element(name = "V4", required = false)
        public String v4;

        @Element(name = "V5", required = false)
        public String v5;

    }

    /**
     * Creates the media list on first use, then appends.
     */
    public void addFile(MMedia file) {
        if (_files == null) _files = new ArrayList<>();
        _files.add(file);
    }

    /**
     * All fields are optional strings.
     */
    @Root(name = "MMedia", strict = false)
    public static class MMedia {

        @Element(name = "ID", required = false)
        public String id;

        @Element(name = "NAME", required = false)
        public String name;

        @Element(name = "SIZ", required = false)
        public String siz;

        @Element(name = "TIM", required = false)
        public String tim;

        @Element(name = "OP", required = false)
        public String op;

        @Element(name = "TASK_ID", required = false)
        public String task_id;

        @Element(name = "ROUT_ID", required = false)
        public String rout_id;

        @Element(name = "CAR_ID", required = false)
        public String car_id;

        @Element(name = "AGENT_ID", required = false)
        public String agent_id;

        @Element(name = "EXT", required = false)
        public String ext;
    }

    /**
     * Returns the list itself, which is null when the reply held no row5 element.
     */
    public List<MRow5> get_row5() {
        return _row5;
    }
}
