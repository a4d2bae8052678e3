package net.peltetor.liw3.connLiw.entity.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XDAT строки OPTIONS ответа на логин: настройки оплаты (aopt) и трекинга (topt) агента.
 */
@Root(name = "xdat", strict = false)
public class AgentXDat {
    @Element(name = "aopt", required = false)
    public AOpt aopt;

    @Element(name = "topt", required = false)
    public TOpt topt;

    @Root(name = "aopt", strict = false)
    public static class AOpt {
        /** "IBox", "Sber" или другое (оплата не используется) */
        @Element(name = "pay_typ", required = false)
        public String pay_typ;

        @Element(name = "pay_login", required = false)
        public String pay_login = "";

        @Element(name = "pay_passw", required = false)
        public String pay_passw = "";
    }

    @Root(name = "topt", strict = false)
    public static class TOpt {
        /** Сохранять точку не реже, чем раз в save_time секунд */
        @Element(name = "save_time", required = false)
        public int save_time;

        /** ... при повороте на угол, градусов */
        @Element(name = "save_corner", required = false)
        public int save_corner;

        /** ... при смещении на расстояние, метров */
        @Element(name = "seve_distance", required = false)
        public int seve_distance;
    }
}
