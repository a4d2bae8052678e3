/*
 * Lists exchange commands with their own numeric codes and translates two incoming code sets into
 * them. fromIntTIM matches the enum's own codes, while fromIntLIW maps a separate numbering. Both
 * fall back to NONE for unknown codes, and getCommandName turns a command into a localized label
 * from the app's string resources.
 */
package net.peltetor.liw3.connComon.constant;

import android.content.Context;
import android.util.Log;

import net.peltetor.liw3.R;

public enum ExchangeCommand {
    NONE(0),
    ROUTE_ADD(1),
    ROUTE_MODIFY(2),
    ROUTE_DELETE(3),
    TASK_ADD(4),
    TASK_MODIFY(5),
    TASK_DELETE(6),
    MESSAGE_ADD(7),
    MEDIAADD(8),
    CONFIG_MODIFY(9),
    MESSAGE_TEMPLATES_MODIFY(10),
    TASK_STATUSES(11),
    TASK_LAYOUTS(12),
    PATTERNS(13),
    MEDIADEL(14),
    SERVERCONFIGCENTRAL(15),
    BORSEADD(16),
    BORSECHANGE(17),
    BORSEDEL(18);

    private final int _command;

    ExchangeCommand(int command) {
        _command = command;
    }

    /**
     * Linear search over values(): 7 gives MESSAGE_ADD, and 70, which is not an own code, gives
     * NONE.
     */
    static public ExchangeCommand fromIntTIM(int code) {
        for (ExchangeCommand e : ExchangeCommand.values()) {
            if (e._command == code) return e;
        }

        return NONE;
    }


    /**
     * Only the listed codes map, e.g. 71 to ROUTE_MODIFY and 2 to CONFIG_MODIFY. This numbering
     * never yields MESSAGE_TEMPLATES_MODIFY, TASK_STATUSES, TASK_LAYOUTS, PATTERNS or
     * SERVERCONFIGCENTRAL, and any other code is logged as an error and returns NONE.
     */
    static public ExchangeCommand fromIntLIW(int code) {
        switch (code)
        {
            case 70:
                return ROUTE_ADD;
            case 71:
                return ROUTE_MODIFY;
            case 72:
                return ROUTE_DELETE;

            case 50:
                return TASK_ADD;
            case 51:
                return TASK_MODIFY;
            case 52:
                return TASK_DELETE;

            case 90:
                return MESSAGE_ADD;

            case 141:
                return MEDIAADD;
            case 142:
                return  MEDIADEL;

            case 2:
                return CONFIG_MODIFY;

            case 110:
                return BORSEADD;
            case 111:
                return BORSECHANGE;
            case 112:
                return BORSEDEL;

            default:
                Log.e("LAA", "ExchangeCommand.fromIntLIW() Incorrect code=" + Integer.toString(code));
                return NONE;
        }


    }

    /**
     * Commands from ROUTE_ADD to PATTERNS get a string resource, while NONE, MEDIADEL,
     * SERVERCONFIGCENTRAL and the three BORSE commands get an empty string. A null command throws
     * NullPointerException from the enum switch.
     */
    static public String getCommandName(Context ctx, ExchangeCommand code) {
        switch (code) {
            case ROUTE_ADD:
                return ctx.getString(R.string.route_adding);
            case ROUTE_MODIFY:
                return ctx.getString(R.string.route_modifying);
            case ROUTE_DELETE:
                return ctx.getString(R.string.route_deleting);
            case TASK_ADD:
                return ctx.getString(R.string.task_adding);
            case TASK_MODIFY:
                return ctx.getString(R.string.task_modifying);
            case TASK_DELETE:
                return ctx.getString(R.string.task_deleting);
            case MESSAGE_ADD:
                return ctx.getString(R.string.message_received);
            case MEDIAADD:
                return ctx.getString(R.string.attachment_get);
            case CONFIG_MODIFY:
                return ctx.getString(R.string.config_agent_modifying);
            case MESSAGE_TEMPLATES_MODIFY:
                return ctx.getString(R.string.message_template_modifying);
            case TASK_STATUSES:
                return ctx.getString(R.string.task_statuses_modifying);
            case TASK_LAYOUTS:
                return ctx.getString(R.string.task_layout_modifying);
            case PATTERNS:
                return ctx.getString(R.string.task_template_modifying);

            default:
                // none or incorrect
                return "";
        }
    }


    /**
     * The int is read with the enum's own codes through fromIntTIM, so 7 names MESSAGE_ADD but 90
     * gives an empty string.
     */
    static public String getCommandName(Context ctx, int code) {
        return getCommandName(ctx, fromIntTIM(code));
    }

    public int code() {

        return _command;
    }

}
