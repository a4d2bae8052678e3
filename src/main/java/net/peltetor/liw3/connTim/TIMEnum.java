/*
 * Defines the numeric codes of the TIM connection layer as nested enums, each constant paired with
 * a byte or int value. In every enum the constructor stores the code in a final field, a getter
 * returns it, and a static lookup scans values() in declaration order and returns the first
 * constant whose code is equal, or a per-enum default when none is. TaskStatusTIM also converts to
 * and from the shared TaskStatus enum, with one extra mapping used for colouring. FieldFlagTIM and
 * DeviceFlag hold single-bit values that are combined into int masks.
 */
package net.peltetor.liw3.connTim;

import net.peltetor.liw3.connComon.enums.TaskStatus;

public class TIMEnum {


    /**
     * Code for how a barcode is used; the codes run 0x00 to 0x03 in declaration order.
     */
    public enum BarcodeUsingType {
        SIMPLE_BARCODE((byte) 0x00),
        HONEST_SIGN((byte) 0x01),
        UNVERIFIABLE((byte) 0x02),
        NONE((byte) 0x03);
        private final byte _barcodeUsingType;

        BarcodeUsingType(byte b) {
            _barcodeUsingType = b;
        }

        public byte get() {
            return _barcodeUsingType;
        }

        /**
         * An unmatched byte falls back to NONE, which is also the constant for 0x03, so
         * fromByte((byte) 0x03) and fromByte((byte) 0x7F) both give NONE and the original byte
         * cannot be recovered.
         */
        public static BarcodeUsingType fromByte(byte b) {
            for (BarcodeUsingType c : values())
                if (c.get() == b)
                    return c;
            return NONE;
        }
    }

    public enum CommentMode {
        NONE((byte) 0x00),
        CLICK((byte) 0x01),
        BUTTON((byte) 0x02);
        private final byte _commentmode;

        CommentMode(byte b) {
            _commentmode = b;
        }

        public byte getCommentMode() {
            return _commentmode;
        }

        /**
         * Despite its name this lookup takes a byte; any code other than 0x01 or 0x02 ends as
         * NONE, either by matching 0x00 or through the fallback.
         */
        public static CommentMode fromInt(byte code) {
            for (CommentMode c : values())
                if (c.getCommentMode() == code)
                    return c;
            return NONE;
        }
    }

    public enum PattFldFontSize {
        PFSUNKNOWN((byte) 0x00),
        PFSSMALL((byte) 0x01),
        PFSNORMAL((byte) 0x02),
        PFSLARGE((byte) 0x03);
        private final byte _pattfldfontsize;

        PattFldFontSize(byte b) {
            _pattfldfontsize = b;
        }

        public byte getPattFldFontSize() {
            return _pattfldfontsize;
        }

        /**
         * The fallback is PFSSMALL, not PFSUNKNOWN: 0x00 matches PFSUNKNOWN exactly, while an
         * unlisted code such as 0x05 finds no match and returns PFSSMALL.
         */
        public static PattFldFontSize fromInt(byte code) {
            for (PattFldFontSize c : values())
                if (c.getPattFldFontSize() == code)
                    return c;
            return PFSSMALL;
        }
    }

    public enum PattFldAllign {
        PFUNKNOWN((byte) 0x00),
        PFALEFT((byte) 0x01),
        PFACENTER((byte) 0x02),
        PFARIGHT((byte) 0x03);
        private final byte _pattfldallign;

        PattFldAllign(byte b) {
            _pattfldallign = b;
        }

        public byte getPattFldAllign() {
            return _pattfldallign;
        }

        /**
         * Same pattern as the font size lookup: 0x00 gives PFUNKNOWN, but an unlisted code such as
         * 0x09 falls back to PFALEFT.
         */
        public static PattFldAllign fromInt(byte code) {
            for (PattFldAllign c : values())
                if (c.getPattFldAllign() == code)
                    return c;
            return PFALEFT;
        }
    }

    public enum CommandServer {
        UNKNOWN((byte) 0x00),
        DEVRUNREG((byte) 0x01),
        DEVCLEARDATA((byte) 0x02),
        DEVGETLOG((byte) 0x03);
        private final byte _commandserver;

        CommandServer(byte b) {
            _commandserver = b;
        }

        public byte getCommandServer() {
            return _commandserver;
        }

        /**
         * Unlisted command bytes, for example 0x04, return UNKNOWN, the same constant as code
         * 0x00.
         */
        public static CommandServer fromInt(byte code) {
            for (CommandServer c : values())
                if (c.getCommandServer() == code)
                    return c;
            return UNKNOWN;
        }
    }

    public enum PaymentTaxOld {
        VAT0000((byte) 0x00),
        VAT1000((byte) 0x01),
        VAT1800((byte) 0x02),
        VATNONE((byte) 0x03);
        private final byte _paymenttax;

        PaymentTaxOld(byte b) {
            _paymenttax = b;
        }

        public byte getPaymentTax() {
            return _paymenttax;
        }

        /**
         * VAT0000 is both code 0x00 and the fallback, so an unlisted byte such as 0x07 reads back
         * as VAT0000.
         */
        public static PaymentTaxOld fromInt(byte code) {
            for (PaymentTaxOld c : values())
                if (c.getPaymentTax() == code)
                    return c;
            return VAT0000;
        }
    }

    /**
     * Bit flags of a field; apart from UNKNOWN each constant is one distinct power of two, so
     * several can be ORed into one int mask.
     */
    public enum FieldFlagTIM {
        UNKNOWN(0x00),
        FLAG_BARCODE(0x01),
        FLAG_NEW_ADDED(0x02),
        FIELD_FLAG_USE_COUNT(0x04),
        FIELD_FLAG_USE_FILTER(0x08),
        FIELD_FLAG_SPLIT_PAY(0x10),
        FIELD_FLAG_SUM_ONLY(0x20);
        private final int _fieldflag;

        FieldFlagTIM(int i) {
            _fieldflag = i;
        }

        public int getFieldFlag() {
            return _fieldflag;
        }

        /**
         * Matches only an exact single value: a combined mask such as 0x05 (FLAG_BARCODE and
         * FIELD_FLAG_USE_COUNT) equals no constant and returns UNKNOWN, so use checkFlagTIM to
         * test masks.
         */
        public static FieldFlagTIM fromInt(int code) {
            for (FieldFlagTIM c : values())
                if (c.getFieldFlag() == code)
                    return c;
            return UNKNOWN;
        }

        /**
         * Tests whether the bit of f is set in the mask fl; for FLAG_BARCODE and fl = 0x05, 0x01 &
         * 0x05 = 0x01, so it returns true. With UNKNOWN the AND is always 0, so it always returns
         * false.
         */
        public static boolean checkFlagTIM(FieldFlagTIM f, int fl) {
            return (f.getFieldFlag() & fl) != 0;
        }
    }

    /**
     * Task status codes exchanged with the device, 0x00 to 0x0d, one value per constant.
     */
    public enum TaskStatusTIM {
        UNKNOWN(0x00),
        WAITING(0x01),
        COMPLETE(0x02),
        OVERDUE(0x03),
        CANCEL(0x04),
        DELETED(0x05),
        EDITED(0x06),
        COMPLETEDELAY(0x07),
        STARTED(0x08),
        MOVED(0x09),
        FAILURE(0x0a),
        UNCONFIRMED(0x0b),
        SHABLONACTIVE(0x0c),
        IRRELEVANT(0x0d);

        private final int _taskstatus;

        public int code() {
            return _taskstatus;
        }

        TaskStatusTIM(int b) {
            _taskstatus = b;
        }

        /**
         * An unlisted code, for example 0x0e, returns UNKNOWN, the same constant as 0x00.
         */
        public static TaskStatusTIM fromInt(int code) {
            for (TaskStatusTIM c : values())
                if (c.code() == code)
                    return c;
            return UNKNOWN;
        }

        /**
         * Several shared statuses collapse into one TIM status: BORSA, SENT and ACCEPTED all
         * become WAITING. Any status not listed becomes UNKNOWN. A switch on an enum throws
         * NullPointerException when status is null.
         */
        public static TaskStatusTIM toTIM(TaskStatus status) {
            switch (status) {
                case REJECTED:
                    return IRRELEVANT;
                case BORSA:
                    return WAITING;
                case SENT:
                    return WAITING;
                case ACCEPTED:
                    return WAITING;
                case MOVETO:
                    return MOVED;
                case STARTED:
                    return STARTED;
                case COMPLETE:
                    return COMPLETE;
                case BROKEN:
                    return FAILURE;
                default:
                    return UNKNOWN;
            }
        }

        /**
         * Not the inverse of toTIM: OVERDUE goes to SENT and COMPLETEDELAY to COMPLETE, and a
         * round trip can change the value, e.g. BORSA goes to WAITING and comes back as SENT.
         * CANCEL, DELETED, EDITED, UNCONFIRMED, SHABLONACTIVE and UNKNOWN all reach the default
         * and give TaskStatus.UNKOWN.
         */
        public static TaskStatus fromTIM(TaskStatusTIM status) {
            switch (status) {
                case WAITING:
                    return TaskStatus.SENT;
                case COMPLETE:
                    return TaskStatus.COMPLETE;
                case OVERDUE:
                    return TaskStatus.SENT;
                case COMPLETEDELAY:
                    return TaskStatus.COMPLETE;
                case STARTED:
                    return TaskStatus.STARTED;
                case MOVED:
                    return TaskStatus.MOVETO;
                case FAILURE:
                    return TaskStatus.BROKEN;
                case IRRELEVANT:
                    return TaskStatus.REJECTED;
                default:
                    return TaskStatus.UNKOWN;
            }
        }

        /**
         * Same as fromTIM except that OVERDUE and COMPLETEDELAY give TaskStatus.UNKOWN instead of
         * SENT and COMPLETE, so this mapping keeps those two states apart from ordinary waiting
         * and completed tasks.
         */
        public static TaskStatus fromTIMForColor(TaskStatusTIM status) {
            switch (status) {
                case WAITING:
                    return TaskStatus.SENT;
                case COMPLETE:
                    return TaskStatus.COMPLETE;
                case OVERDUE:
                    return TaskStatus.UNKOWN;
                case COMPLETEDELAY:
                    return TaskStatus.UNKOWN;
                case STARTED:
                    return TaskStatus.STARTED;
                case MOVED:
                    return TaskStatus.MOVETO;
                case FAILURE:
                    return TaskStatus.BROKEN;
                case IRRELEVANT:
                    return TaskStatus.REJECTED;
                default:
                    return TaskStatus.UNKOWN;
            }
        }
    }

    public enum TaskCommand {
        UNKNOWN((byte) 0x00),
        ACCEPT((byte) 0x01),
        STATUS((byte) 0x02);
        private final byte _taskcomm;

        TaskCommand(byte b) {
            _taskcomm = b;
        }

        public byte getTaskCommand() {
            return _taskcomm;
        }

        /**
         * An unlisted byte returns UNKNOWN, the same constant as 0x00.
         */
        public static TaskCommand fromInt(byte code) {
            for (TaskCommand c : values())
                if (c.getTaskCommand() == code)
                    return c;
            return UNKNOWN;
        }
    }

    /**
     * Here UNKNOWN carries -1 rather than 0, so fromInt(0) finds no constant and reaches UNKNOWN
     * only through the fallback.
     */
    public enum TaskTypes {
        UNKNOWN(-1),
        RING(1),
        MESS(2),
        FORM(3),
        CONTAINER(4);
        private final int _tasktype;

        public int code() {
            return _tasktype;
        }

        TaskTypes(int b) {
            _tasktype = b;
        }

        /**
         * Codes 1 to 4 map to their constants; -1, 0 and any other value return UNKNOWN.
         */
        public static TaskTypes fromInt(int code) {
            for (TaskTypes c : values())
                if (c.code() == code)
                    return c;
            return UNKNOWN;
        }
    }

    /**
     * Device state bits. Declaration order does not follow bit order (FLAG_WIFI 0x40000 and
     * FLAG_GPRS 0x80000 come before FLAG_ERROR_SEND 0x8000), but every value is distinct, so each
     * lookup still has at most one match.
     */
    public enum DeviceFlag {
        UNKNOWN(0x00),
        FLAG_TIME_CHANGED(0x01),
        FLAG_TIMEZONE_CHANGED(0x02),
        FLAG_GPS_NOT_SAT(0x04),
        FLAG_BOOT_COMPLETED(0x08),
        FLAG_REBOOT(0x10),
        FLAG_SHUTDOWN(0x20),
        FLAG_START(0x40),
        FLAG_STOP(0x80),
        FLAG_POWER_AC(0x100),
        FLAG_POWER_USB(0x200),
        FLAG_POWER_WIRELESS(0x400),
        FLAG_WIFI_ENB(0x0800),
        FLAG_GPRS_ENB(0x1000),
        FLAG_CONNECTED(0x2000),
        FLAG_AIRPLANES(0x4000),
        FLAG_WIFI(0x40000),
        FLAG_GPRS(0x80000),
        FLAG_ERROR_SEND(0x8000),
        FLAG_GPS_ENB(0x10000),
        FLAG_BLUETOOTH_ENB(0x20000);
        private final int _devflag;

        DeviceFlag(int i) {
            _devflag = i;
        }

        public int getDeviceFlag() {
            return _devflag;
        }

        /**
         * Like FieldFlagTIM.fromInt this matches one whole value only: a mask such as 0x0101
         * (FLAG_TIME_CHANGED and FLAG_POWER_AC) returns UNKNOWN.
         */
        public static DeviceFlag fromInt(int code) {
            for (DeviceFlag c : values())
                if (c.getDeviceFlag() == code)
                    return c;
            return UNKNOWN;
        }
    }

    public enum MessagePatternType {
        CUSTOM((byte) 0x00),
        NORM((byte) 0x01),
        INFO((byte) 0x02),
        ERROR((byte) 0x03);
        private final byte _messagepatterntype;

        MessagePatternType(byte b) {
            _messagepatterntype = b;
        }

        public byte getMessagePatternType() {
            return _messagepatterntype;
        }

        /**
         * CUSTOM is both code 0x00 and the fallback, so an unlisted byte reads back as CUSTOM.
         */
        public static MessagePatternType fromInt(byte code) {
            for (MessagePatternType c : values())
                if (c.getMessagePatternType() == code)
                    return c;
            return CUSTOM;
        }
    }

    /**
     * Only 0x00 and 0x02 are defined; code 0x01 has no constant.
     */
    public enum MessageType {
        DEV(0x00),
        ALERT(0x02);
        private final int _messagetype;

        MessageType(int i) {
            _messagetype = i;
        }

        public int getMessageType() {
            return _messagetype;
        }

        /**
         * Code 0x01 or any other unlisted value falls back to DEV.
         */
        public static MessageType fromInt(int code) {
            for (MessageType c : values())
                if (c.getMessageType() == code)
                    return c;
            return DEV;
        }
    }

    /**
     * Constants are declared out of code order (0x03, 0x01, 0x02); this does not change lookups,
     * because the codes are distinct.
     */
    public enum MessageLevel {
        ALARM(0x03),
        WARNING(0x01),
        NORMAL(0x02);

        private final int _messstatus;

        public int getMessageStatus() {
            return _messstatus;
        }

        MessageLevel(int b) {
            _messstatus = b;
        }

        /**
         * Code 0x00 or any other unlisted value falls back to NORMAL (0x02).
         */
        public static MessageLevel fromInt(int code) {
            for (MessageLevel c : values())
                if (c.getMessageStatus() == code)
                    return c;
            return NORMAL;
        }
    }

    /**
     * Packet type bytes; 0x05 is not assigned, so fromInt((byte) 0x05) returns UNKNOWN.
     */
    public enum PacketTypes {
        UNKNOWN((byte) 0x00),
        DVERSION((byte) 0x01),
        SVERSION((byte) 0x02),
        TASK((byte) 0x03),
        CONFIG((byte) 0x04),
        POINTS((byte) 0x06),
        MESSAGEOUT((byte) 0x07),
        MESSAGEIN((byte) 0x08),
        PATTERN((byte) 0x09),
        LOGS((byte) 0x0a),
        TASKCOMMAND((byte) 0x0b),
        FREETASK((byte) 0x0c),
        MESSPATERN((byte) 0x0d),
        ATTACH((byte) 0x0e),
        USER_AUTH((byte) 0x0f),
        USER_TASK_COLOR((byte) 0x10),
        SERVER_COMMAND((byte) 0x11),
        SERVER_STATS((byte) 0x12),
        TASK_LAYOUT_INFO((byte) 0x13),
        AGENT_PICTURE((byte) 0x14),
        ROUTE((byte) 0x15);


        private final byte _packettype;

        PacketTypes(byte b) {
            _packettype = b;
        }

        public byte getPacketType() {
            return _packettype;
        }

        public static PacketTypes fromInt(byte code) {
            for (PacketTypes c : values())
                if (c.getPacketType() == code)
                    return c;
            return UNKNOWN;
        }
    }

    /**
     * ALL is (byte) 0xFF, which is -1 as a Java byte, so fromInt((byte) 0xFF) and fromInt((byte)
     * -1) both return ALL.
     */
    public enum LinkTypes {
        ALL((byte) 0xFF),
        NONE((byte) 0x00),
        MESSAGE((byte) 0x01),
        TASK((byte) 0x02),
        ATTACH((byte) 0x03),
        /**
         * ROUTE has the same code 0x03 as ATTACH. Because lookup returns the first match in
         * declaration order, fromInt((byte) 0x03) always gives ATTACH and never ROUTE.
         */
        ROUTE((byte) 0x03),
        FILE_EXT((byte) 0x04),
        IMAGE_FIELD((byte) 0x0A);
        private final byte _linktype;

        LinkTypes(byte b) {
            _linktype = b;
        }

        public byte getLinkType() {
            return _linktype;
        }

        /**
         * Compares bytes as promoted ints, so a negative byte matches only ALL; every other
         * unlisted code returns NONE.
         */
        public static LinkTypes fromInt(byte code) {
            for (LinkTypes c : values())
                if (c.getLinkType() == code)
                    return c;
            return NONE;
        }
    }

    public enum AlertTypes {
        TEXT((byte) 0x00),
        SOUND((byte) 0x01),
        VIBRO((byte) 0x02),
        SOUNDVIBRO((byte) 0x03);
        private final byte _alerttype;

        AlertTypes(byte b) {
            _alerttype = b;
        }

        public byte getAlertType() {
            return _alerttype;
        }

        /**
         * TEXT is code 0x00 and also the fallback; SOUNDVIBRO (0x03) is a constant in its own
         * right here, not a mask of SOUND and VIBRO.
         */
        public static AlertTypes fromInt(byte code) {
            for (AlertTypes c : values())
                if (c.getAlertType() == code)
                    return c;
            return TEXT;
        }
    }

    public enum TimeRegimes {
        FULLDAY((byte) 0x00),
        WORKTIME((byte) 0x01),
        CUSTOMTIME((byte) 0x02);
        private final byte _timeregime;

        TimeRegimes(byte b) {
            _timeregime = b;
        }

        public byte getTimeRegime() {
            return _timeregime;
        }

        /**
         * Unlisted bytes fall back to FULLDAY, the same constant as 0x00.
         */
        public static TimeRegimes fromInt(byte code) {
            for (TimeRegimes c : values())
                if (c.getTimeRegime() == code)
                    return c;
            return FULLDAY;
        }
    }

    public enum NavTypes {
        GOOGLE((byte) 0x00),
        YANDEX((byte) 0x01);
        private final byte _navtype;

        NavTypes(byte b) {
            _navtype = b;
        }

        public byte getNavType() {
            return _navtype;
        }

        /**
         * Anything other than 0x01 returns GOOGLE, whether by matching 0x00 or through the
         * fallback.
         */
        public static NavTypes fromInt(byte code) {
            for (NavTypes c : values())
                if (c.getNavType() == code)
                    return c;
            return GOOGLE;
        }
    }

    public enum MapTypesTIM {
        GOOGLE((byte) 0x00),
        YANDEX((byte) 0x01),
        OSM((byte) 0x02);
        private final byte _maptype;

        MapTypesTIM(byte b) {
            _maptype = b;
        }

        public byte getMapType() {
            return _maptype;
        }

        /**
         * As with NavTypes, unlisted bytes, including 0x03 and above, fall back to GOOGLE.
         */
        public static MapTypesTIM fromInt(byte code) {
            for (MapTypesTIM c : values())
                if (c.getMapType() == code)
                    return c;
            return GOOGLE;
        }
    }

    public enum BaseObjectAction {
        NONE((byte) 0x00),
        NEW((byte) 0x01),
        CHANGE((byte) 0x02),
        DELETE((byte) 0x03);
        private final byte _boaction;

        BaseObjectAction(byte b) {
            _boaction = b;
        }

        public byte getBaseObjectAction() {
            return _boaction;
        }

        /**
         * NONE is both 0x00 and the fallback, so an unknown action byte is read as no action.
         */
        public static BaseObjectAction fromInt(byte code) {
            for (BaseObjectAction c : values())
                if (c.getBaseObjectAction() == code)
                    return c;
            return NONE;
        }
    }

    /**
     * The code field here is named _rightlevel; it holds the storage code passed to the
     * constructor.
     */
    public enum StorageRam {
        NONE((byte) 0x00),
        SD((byte) 0x01),
        INNERSD((byte) 0x02),
        INNER((byte) 0x03);
        private final byte _rightlevel;

        StorageRam(byte b) {
            _rightlevel = b;
        }

        public byte getStorageRam() {
            return _rightlevel;
        }

        /**
         * Unlisted bytes fall back to NONE, which is also the constant for 0x00.
         */
        public static StorageRam fromInt(byte code) {
            for (StorageRam c : values())
                if (c.getStorageRam() == code)
                    return c;
            return NONE;
        }
    }
}
