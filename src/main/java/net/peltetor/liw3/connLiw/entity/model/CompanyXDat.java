package net.peltetor.liw3.connLiw.entity.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XDAT строки COMPANY ответа на логин: цвета статусов задач (ARGB) и ключ карт Яндекса.
 */
@Root(name = "xdat", strict = false)
public class CompanyXDat {
    @Element(name = "taskIcon", required = false)
    public TaskIcon taskIcon;

    @Element(name = "yandexMapKey", required = false)
    public String yandexMapKey;

    @Root(name = "taskIcon", strict = false)
    public static class TaskIcon {
        @Element(name = "ws_free", required = false)
        public int ws_free;

        @Element(name = "ws_planing", required = false)
        public int ws_planing;

        @Element(name = "ws_borse", required = false)
        public int ws_borse;

        @Element(name = "ws_sended", required = false)
        public int ws_sended;

        @Element(name = "ws_rejected", required = false)
        public int ws_rejected;

        @Element(name = "ws_accepted", required = false)
        public int ws_accepted;

        @Element(name = "ws_moveto", required = false)
        public int ws_moveto;

        @Element(name = "ws_started", required = false)
        public int ws_started;

        @Element(name = "ws_complete", required = false)
        public int ws_complete;

        @Element(name = "ws_broken", required = false)
        public int ws_broken;
    }
}
