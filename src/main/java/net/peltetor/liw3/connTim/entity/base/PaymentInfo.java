package net.peltetor.liw3.connTim.entity.base;

import java.util.HashMap;
import java.util.UUID;

public class PaymentInfo {
    private class ProductItemInfo {
        public boolean format_conforms; // позиция соответсвует формату НДМ, вывод дополнительной информации
        public boolean mark_count; // позиция содержит ШК, количество отображаем
        public boolean has_gtin; // требуется контроль - позиция содержит gtin
        public boolean service; // услуга, не отображаем для сканирования
        public boolean partition; // позиция участвует в разделении стоимости
        public boolean simple_barcode; // позиция содержит обычный ШК
    }

    public int payment_block_count;  // кол-во блоков позиций (доступно для оплаты, исключая услуги)
    public int payment_block_paid;   // кол-во оплаченных блоков
    public HashMap<UUID, Double> fields_sum; // общая сумма полей TaskFields
    public HashMap<Integer, ProductItemInfo> position_info; // информация по каждой товарной позиции old task format

    /**
     * Both maps start empty, so callers can put entries without null checks. ProductItemInfo is
     * private, so position_info values can only be created inside this class.
     */
    public PaymentInfo() {
        this.fields_sum = new HashMap<UUID, Double>();
        this.position_info = new HashMap<Integer, ProductItemInfo>();
    }
}
