/*
 * Shared constants and code-to-enum mappings: a date offset, default and empty date values, pack
 * size limits, message levels, multi-select column bits and field flag bits. The enums map numeric
 * codes back to constants and fall back to a default instead of failing. valueOfIgnoreCase
 * resolves a name to a constant and throws when nothing matches. Interface members are implicitly
 * public static final, so each value here is a compile-time constant.
 */
package net.peltetor.liw3.connLiw.constant;

public interface ConstantsLIW {

    // сдвиг для значения даты
    long DIF_DATETIME = 1262304000000L;

    // дефолтная дата
    String DEF_DATETIME = "1899-12-30T00:00:00.000Z";


    long EMPTY_TIME_LIW = 1264982400000L;
    String EMPTY_TIME_STRING_LIW = "2010-01-01T00:00:00";

    int MAX_ATTACH_PACK_SIZE = 100;
    int MAX_MESSAGE_PACK_SIZE = 100;
    int MAX_POINT_PACK_SIZE = 100;
    int MAX_TASK_PACK_SIZE = 30;
    int MAX_TASK_TEMPLATES_PACK_SIZE = 30;


    boolean USE_IP_FOR_CONNECTION = false;

    /**
     * Message severity with a byte code. fromInt scans the values in declaration order and returns
     * NORMAL for any code it does not match, so 7 yields NORMAL rather than an error.
     */
    enum MessLevel {
        NORMAL((byte) 0),
        WARNING((byte) 1),
        ALARM((byte) 2);
        private final byte _messlevel;

        MessLevel(byte messlevel) {
            _messlevel = messlevel;
        }

        public byte cod() {
            return _messlevel;
        }

        public static MessLevel fromInt(int val) {
            for (MessLevel theLevel : MessLevel.values()) {
                if (theLevel.cod() == val) return theLevel;
            }
            return NORMAL;
        }
    }

    /**
     * Compares each constant's name() without regard to case, so "namEITEM" resolves to NameItem.
     * A null or unknown name matches nothing and ends in an IllegalArgumentException that names
     * the enum class.
     */
    static <T extends Enum<T>> T valueOfIgnoreCase(Class<T> enumeration, String name) {
        for (T enumValue : enumeration.getEnumConstants()) {
            if (enumValue.name().equalsIgnoreCase(name)) {
                return enumValue;
            }
        }

        throw new IllegalArgumentException(String.format("There is no value with name '%s' in Enum %s", name, enumeration.getName()));
    }

    /**
     * Column visibility bits, each a distinct power of two, so several can be combined in one
     * mask.
     */
    enum EMultiSelectColPermissions {

        /**
         * Видима колонка с наименованием элемента списка.
         */
        NameItem(1),
        /**
         * Видима колонка со значением элемента списка.
         */
        ValueItem(2),
        /**
         * Видима чекбоксная колонка для выбора элемента списка.
         */
        Checked(4),

        /**
         * Видима колонка со специальным значением для элемента списка.
         */
        Count(8);


        EMultiSelectColPermissions(int val) {
            this.value = val;
        }

        private int value;

        public static EMultiSelectColPermissions fromString(String name) {
            return ConstantsLIW.valueOfIgnoreCase(EMultiSelectColPermissions.class, name);
        }
    }

    /**
     * Field flag bits, each a distinct power of two, so one int flag can hold several at once.
     * NONE is 0 and therefore never tests as set.
     */
    enum FieldFlagLIW {
        /**
         * нет флага
         */
        NONE(0),

        /**
         * соответствует AField.VISIBLE = 1
         */
        VISIBLE(1),

        /* соответствует AField.EDITABLE = 2*/
        EDITABLE(2),

        /* соответствует AField.REQUIREDAGENT = 4 Поле исполнитель обязательно*/
        REQUIREDAGENT(4),

        /* соответствует AField.REQUIREDOPER = 8 Поле оператор обязательно*/
        REQUIREDOPER(8),

        /* соответствует AField.INFO = 16 поле - это информационные данные*/
        INFO(16),

        /* Поле может иметь бар-сканнабельные данные*/
        BARCODE(32);

        private final int _fieldflag;

        FieldFlagLIW(int flag) {
            _fieldflag = flag;
        }

        public int getFieldFlag() {
            return _fieldflag;
        }

        /**
         * Matches only an exact single code. A combined mask such as 3 (VISIBLE plus EDITABLE)
         * finds no constant and returns NONE.
         */
        public static FieldFlagLIW fromInt(int val) {
            for (FieldFlagLIW theFlag : FieldFlagLIW.values()) {
                if (theFlag.getFieldFlag() == val) return theFlag;
            }
            return NONE;
        }

        /**
         * Tests the constant's bit against inFlag. For example, EDITABLE with inFlag 6 gives 2 & 6
         * = 2, so true, while NONE always gives false.
         */
        public static boolean checkFlagLIW(FieldFlagLIW _FieldFlag, int inFlag) {
            return (_FieldFlag.getFieldFlag() & inFlag) != 0;
        }

        public int code() {
            return _fieldflag;
        }
    }

}
