package net.peltetor.liw3.connTim.convert;

import net.peltetor.liw3.connTim.TIMEnum;

public class FactoryFieldFlag {

    /**
     * Turns the bit mask into six booleans. Each one is true when its flag shares any bit with
     * fieldFlag, and bits with no flag are ignored.
     */
    public static FieldPropertyTM19 propertyFromTM19(int fieldFlag){

        FieldPropertyTM19 tm = new  FieldPropertyTM19();

        tm.useBarcode = checkFlagTM19(TIMEnum.FieldFlagTIM.FLAG_BARCODE, fieldFlag);
        tm.addable = checkFlagTM19(TIMEnum.FieldFlagTIM.FLAG_NEW_ADDED, fieldFlag);
        tm.useCount = checkFlagTM19(TIMEnum.FieldFlagTIM.FIELD_FLAG_USE_COUNT,fieldFlag);
        tm.useFiler = checkFlagTM19(TIMEnum.FieldFlagTIM.FIELD_FLAG_USE_FILTER,fieldFlag);
        tm.ableSplitPayment = checkFlagTM19(TIMEnum.FieldFlagTIM.FIELD_FLAG_SPLIT_PAY,fieldFlag);
        tm.sumOnlyPayment = checkFlagTM19(TIMEnum.FieldFlagTIM.FIELD_FLAG_SUM_ONLY,fieldFlag);

        return tm;

    }

    private static boolean checkFlagTM19(TIMEnum.FieldFlagTIM flag, int fieldFlag){
        // Any overlap counts, so a flag made of several bits is true when just one of those bits
        // is set.
        return (flag.getFieldFlag() & fieldFlag) != 0 ;

    }

    public static class FieldPropertyTM19{
        public boolean useBarcode; // ввести со сканера
        public boolean addable; // позиция добавлена агентом
        public boolean useFiler; // список значений для заполнения, фильтр
        public boolean useCount;  // = true - заполнение количества; = false - Флаг оплаты блока перевозчиком
        public boolean ableSplitPayment; // = true - доступно разделение суммы по блокам; = false - Поле недоступно для редактирования
        public boolean sumOnlyPayment;  // = true - Возможно выбирать только то, на что хватает суммы; = false - Можно отметить и больше найденной суммы


    }

}
