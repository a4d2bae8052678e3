package net.peltetor.liw3.connLiw.entity.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XDAT строки GROUP ответа на логин: телефоны диспетчеров и настройки задач группы агента.
 */
@Root(name = "xdat", strict = false)
public class GroupXDat {
    @Element(name = "topt", required = false)
    public TOpt topt;

    @Root(name = "topt", strict = false)
    public static class TOpt {
        @Element(name = "phone1", required = false)
        public String phone1 = "";

        @Element(name = "phone2", required = false)
        public String phone2 = "";

        @Element(name = "phone3", required = false)
        public String phone3 = "";

        @Element(name = "phone4", required = false)
        public String phone4 = "";

        @Element(name = "phone5", required = false)
        public String phone5 = "";

        /** Период обмена с сервером, секунд */
        @Element(name = "request_sec", required = false)
        public int request_sec = 30;

        @Element(name = "enab_reject", required = false)
        public boolean enab_reject;

        @Element(name = "hide_accepted_status", required = false)
        public boolean hide_accepted_status;

        @Element(name = "hide_moveto_status", required = false)
        public boolean hide_moveto_status;

        @Element(name = "hide_started_status", required = false)
        public boolean hide_started_status;

        @Element(name = "show_stock", required = false)
        public boolean show_stock = true;
    }
}
