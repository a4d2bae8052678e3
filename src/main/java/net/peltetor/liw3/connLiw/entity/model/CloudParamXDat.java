package net.peltetor.liw3.connLiw.entity.model;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * XDAT строки CLOUD_PARAM ответа на логин: файловый сервер компании.
 */
@Root(name = "xdat", strict = false)
public class CloudParamXDat {
    /** "FTP", "WebDAV" или "POST" */
    @Element(name = "typ", required = false)
    public String typ;

    /** Адрес вида протокол://хост[:порт], например "ftp://files.example:21" */
    @Element(name = "addr", required = false)
    public String addr;

    @Element(name = "login", required = false)
    public String login = "";

    @Element(name = "passw", required = false)
    public String passw = "";

    @Element(name = "activ_ftp", required = false)
    public boolean activ_ftp;

    @Element(name = "domen", required = false)
    public String domen = "";

    /** Заданы тип и адрес сервера */
    public boolean isOk() {
        return !TextUtils.isEmpty(typ) && !TextUtils.isEmpty(addr);
    }
}
