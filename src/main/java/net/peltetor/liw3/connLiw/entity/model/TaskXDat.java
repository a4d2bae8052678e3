package net.peltetor.liw3.connLiw.entity.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.StringWriter;
import java.util.List;

import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.room.entity.emb.WorkAddress;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

/**
 * XDAT задачи LIW (MResDto.MTask): описание задачи, адреса, факт выполнения и список работ.
 */
@Root(name = "xdat", strict = false)
public class TaskXDat {
    @Element(name = "pos", required = false)
    public int _pos;

    @Element(name = "caption", required = false)
    public String _caption;

    @Element(name = "comment", required = false)
    public String _comment;

    @Element(name = "extern_id", required = false)
    public String _extern_id;

    @Element(name = "def_len", required = false)
    public int _def_len;

    @Element(name = "start_stock", required = false)
    public int _start_stock;

    @Element(name = "stock_id", required = false)
    public int _stock_id;

    @Element(name = "client", required = false)
    public String _client;

    @Element(name = "contact_name", required = false)
    public String _contact_name;

    @Element(name = "phone", required = false)
    public String _phone;

    @Element(name = "email", required = false)
    public String _email;

    @Element(name = "mass", required = false)
    public double _mass;

    @Element(name = "volum", required = false)
    public double _volum;

    @Element(name = "pickup_mass", required = false)
    public double _pickup_mass;

    @Element(name = "pickup_volum", required = false)
    public double _pickup_volum;

    @Element(name = "prob_cod", required = false)
    public String _prob_cod;

    @Element(name = "prob_txt", required = false)
    public String _prob_txt;

    /** адрес доставки */
    @Element(name = "address", required = false)
    public XAddress _address = new XAddress();

    /** адрес отправки */
    @Element(name = "from", required = false)
    public XAddress _from;

    /** окно доставки */
    @Element(name = "window", required = false)
    public XWorkTime _window;

    /** фактическое время выполнения */
    @Element(name = "fact", required = false)
    public XWorkTime _fact;

    @Element(name = "fact_start", required = false)
    public XWorkPoint _fact_start;

    @Element(name = "fact_end", required = false)
    public XWorkPoint _fact_end;

    @Element(name = "works", required = false)
    public WorksList _listWork;

    /** Текст XDAT для отправки на сервер */
    public String getXmlText() throws Exception {
        StringWriter writer = new StringWriter();
        new Persister().write(this, writer);
        return writer.toString();
    }

    @Root(name = "address", strict = false)
    public static class XAddress {
        @Element(name = "txt", required = false)
        public String _txt = "";

        @Element(name = "linked", required = false)
        public String _linked = "";

        @Element(name = "answer_txt", required = false)
        public String _answer_txt = "";

        @Element(name = "lonX", required = false)
        public double _lonX = Const.DEF_COORDINATE;

        @Element(name = "latY", required = false)
        public double _latY = Const.DEF_COORDINATE;

        public WorkAddress toWorkAddress() {
            WorkAddress address = new WorkAddress();
            address.setTxt(_txt == null ? "" : _txt);
            address.setLinked(_linked == null ? "" : _linked);
            address.setAnswerTxt(_answer_txt == null ? "" : _answer_txt);
            address.setCoord(new LatLng(_latY, _lonX));
            return address;
        }

        public WorkAddress toFromEntity() {
            return toWorkAddress();
        }
    }

    @Root(name = "time", strict = false)
    public static class XWorkTime {
        @Element(name = "start", required = false)
        private long _start;

        @Element(name = "end", required = false)
        private long _end;

        public long get_start() {
            return _start;
        }

        public void set_start(long start) {
            _start = start;
        }

        public long get_end() {
            return _end;
        }

        public void set_end(long end) {
            _end = end;
        }
    }

    @Root(name = "point", strict = false)
    public static class XWorkPoint {
        @Element(name = "lonx", required = false)
        public double _lonx = Const.DEF_COORDINATE;

        @Element(name = "laty", required = false)
        public double _laty = Const.DEF_COORDINATE;

        public XWorkPoint() {
        }

        public XWorkPoint(double lonx, double laty) {
            _lonx = lonx;
            _laty = laty;
        }
    }

    @Root(name = "works", strict = false)
    public static class WorksList {
        @ElementList(entry = "work", inline = true, required = false)
        private List<WorkXDat> _listWork;

        public List<WorkXDat> get_listWork() {
            return _listWork;
        }

        public void set_listWork(List<WorkXDat> list) {
            _listWork = list;
        }
    }
}
