package net.peltetor.liw3.connLiw.rest.dto;

import org.simpleframework.xml.Element;

/**
 * Текст сообщения или ошибки сервера LIW с кодом (как MResDto.MTxt).
 */
public class TextDto {
    /** Код "сессия закрыта" */
    public static final int SESSION_CLOSED = 1004;

    @Element(name = "txt", required = false)
    public String txt = "";

    @Element(name = "cod", required = false)
    public String cod = "0";

    public boolean sessionWasCloses() {
        return String.valueOf(SESSION_CLOSED).equals(cod == null ? null : cod.trim());
    }
}
