/*
 * Stores app launch, login and server settings in the default SharedPreferences, each under a
 * fixed key string, through getter/setter pairs. An instance gets its preferences from the private
 * constructor, which only getInstance calls, and getInstance keeps that one object in a static
 * field for later callers. isNeedRegistration and isNeedLogin read the same keys the setters
 * write: the data server URL and the stored session id. Writes use apply, so later reads through
 * the same preferences see the new value while the disk write runs in the background.
 */
package net.peltetor.liw3.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;

public class LauncherEntity {

    private static LauncherEntity instance;
    private SharedPreferences sp;
    public Context context;

    /**
     * Leaves sp and context null, so preference accessors called on this object throw
     * NullPointerException; it can still call getInstance.
     */
    public LauncherEntity() {
    }

    private LauncherEntity(Context context) {
        this.sp =    PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    /**
     * Only the first call creates the shared instance, so its context is kept and contexts passed
     * on later calls are ignored.
     */
    public  LauncherEntity getInstance(Context context)
    {
        // определение экземпляра на уровне класса
        // находим или создаём новый при необходимости
        synchronized (this){
            if (this.instance == null)
                LauncherEntity.instance = new LauncherEntity(context);
            // возвращаем подходящий экземпляр любому вызывающему коду
            return LauncherEntity.instance;


        }
    }


    public void setSecondStart(boolean val)
    {
        this.sp.edit().putBoolean("net.peltetor.liw3.second_start_key", val).apply();

    }

    public boolean isSecondStart()
    {
        return  this.sp.getBoolean("net.peltetor.liw3.second_start_key", false);
    }

    /**
     * True while no data server URL is stored or it was stored as an empty string, since
     * setDataServerURL writes this same key.
     */
    public boolean isNeedRegistration()
    {
        String registrationField = this.sp.getString("net.peltetor.liw3.data_server_url_key", "");
        return ("".equals(registrationField));
    }

    public boolean isNeedLogin()
    {
        UUID session = getSessionId();
        return (session.equals(Const.EMPTY_GUID));
    }

    public boolean isAutoLogin(){
        return this.sp.getBoolean("net.peltetor.liw3.auto_login_key", false);
    }

    public void setAutoLogin(boolean val)
    {
        this.sp.edit().putBoolean("net.peltetor.liw3.auto_login_key", val).apply();
    }

    /**
     * A missing key yields the Const.EMPTY_GUID_STRING default, and text that UUID.fromString
     * rejects is swallowed, so the result falls back to Const.EMPTY_GUID and isNeedLogin then
     * reports true.
     */
    public UUID getSessionId()
    {
        UUID uuid = Const.EMPTY_GUID;
        try {
            uuid = UUID.fromString(this.sp.getString("net.peltetor.liw3.need_session_key", Const.EMPTY_GUID_STRING));
        } catch (Exception e) {
        }
        return uuid;
    }

    /**
     * A null session throws NullPointerException before anything is written.
     */
    public void setSessionId(UUID session)
    {
        this.sp.edit().putString("net.peltetor.liw3.need_session_key", session.toString()).apply();
    }

    public void setLogin(String login)
    {
        this.sp.edit().putString("net.peltetor.liw3.login_session_key", login).apply();
    }

    public String getLogin()
    {
        return this.sp.getString("net.peltetor.liw3.login_session_key", "");
    }

    public void setPassword(String password)
    {
        this.sp.edit().putString("net.peltetor.liw3.password_session_key", password).apply();
    }

    public String getPassword()
    {
        return this.sp.getString("net.peltetor.liw3.password_session_key", "");
    }

    public void setDataServerURL(String server)
    {
        this.sp.edit().putString("net.peltetor.liw3.data_server_url_key", server).apply();
    }

    public String getDataServerURL()
    {
        return this.sp.getString("net.peltetor.liw3.data_server_url_key", "");
    }

    public void setTaskPackSize(int size)
    {
        this.sp.edit().putInt("net.peltetor.liw3.task_pack_size_key", size).apply();
    }

    public int getTaskPackSize()
    {
        // The pack size is 15 until setTaskPackSize stores another value.
        return this.sp.getInt("net.peltetor.liw3.task_pack_size_key", 15);
    }

    public long getCommandId() {
        return this.sp.getLong("net.peltetor.liw3.command_key",0);
    }

    public void setCommandId(long id) {
        this.sp.edit().putLong("net.peltetor.liw3.command_key", id).apply();
    }
}
