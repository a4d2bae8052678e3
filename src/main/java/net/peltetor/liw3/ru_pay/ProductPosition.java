/*
 * Models one line of a barcode-driven item list: name and value, price, quantity, tax, display and
 * editing flags, and an optional BarcodeItemParam holding stored marks and templates per barcode
 * type. The quantity comes from getProductCount, which uses the number of stored marks instead of
 * _count for positions listing bciHonestSign or bciNotUniqueByTemplate; getSum and
 * getSumWithUnchecked build on it. barcodeProcessing changes _count and _checked per scan, subject
 * to the editing flags. The remaining helpers query the barcode data, and several of them tolerate
 * a missing BarcodeItemParam.
 */
package net.peltetor.liw3.ru_pay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import net.peltetor.liw3.connComon.enums.BarcodeUsingType;
import net.peltetor.liw3.connComon.enums.ProductTypes;
import net.peltetor.liw3.fields.pay.BarcodeItemParam;
import net.peltetor.liw3.fields.pay.PaymentTags;
import net.peltetor.liw3.payment.constants.PaymentTax;
import net.peltetor.liw3.utils.NumericUtils;

public class ProductPosition implements Serializable{
	//структура для хранения каждой позиции списка к штрихкоду

	public boolean _useCount = true;
    public String _nameItem = "";
    public String _valueItem = "";
    public boolean _checked = false;
    //текущее количество единиц в списке
    public double _count = 0;
    /**
     * Has no initializer and stays 0 unless a caller sets it.
     */
    public double _countPlan;
    public double positionPrice = 0;
    public String _filtered = "";
    /**
     * Default tax is the text form of the value PaymentTax.VAT2000 reports, kept as a String.
     */
    public String _tax = String.valueOf(PaymentTax.VAT2000.getPaymentTax());
    public boolean _editCheckEnable = true;
    public boolean _editCountEnable = true;
    public boolean _printEnable = true;
    //коэфициент штрихкода - сколько единиц вызывала позиция
    public double _coeff = 1;
    //измерение товара
    public String _measurement = "";
    //показывается ли позиция в списке
    public boolean _showList = true;
    //показывается ли позиция на интерфейсе(в кронштейнах)
    public boolean _showInterf = false;
    public ProductTypes product_type = ProductTypes.PRODUCT;
    //максимально допустимое количество объектов, больше которого нельзя набрать в ячейку
    public double _maxCount = 0;
    //минимально допустимое количество объектов, меньше которого нельзя набрать в ячейку
    public double _minCount = 0;

    /**
     * The field name begins with a Cyrillic letter; it is reached through get_patId and set_patId.
     */
    public int _сommentID = 0;

    public String _comment = "";

    /**
     * May be null; getProductCount, getMarkCount and hasBarcodeType check for that, but callers of
     * havePlaceForBarcode and hasTemplates must set it first because those read it directly.
     */
    public BarcodeItemParam barcodeItemParam;
    public PaymentTags paymentTags;

    /** номер позиции */
    public int _num = -1;


    /**
     * Returns _count unless the types list includes bciHonestSign (checked first) or
     * bciNotUniqueByTemplate; then it returns the number of stored marks of that type, or 0 if
     * none are stored. Example: _count 3 with bciHonestSign listed and two marks stored gives 2;
     * with no entry for that type it gives 0.
     */
    public double getProductCount() {
        var n = _count;
        if(barcodeItemParam != null){
            if(barcodeItemParam.getBarcode_types_list().contains(BarcodeUsingType.bciHonestSign)) {
                if(barcodeItemParam.getBarcodes().containsKey(BarcodeUsingType.bciHonestSign)){
                    n = barcodeItemParam.getBarcodes().get(BarcodeUsingType.bciHonestSign).size();
                }else {
                    n = 0;
                }
            }else if(barcodeItemParam.getBarcode_types_list().contains(BarcodeUsingType.bciNotUniqueByTemplate)){
                if(barcodeItemParam.getBarcodes().containsKey(BarcodeUsingType.bciNotUniqueByTemplate)){
                    n = barcodeItemParam.getBarcodes().get(BarcodeUsingType.bciNotUniqueByTemplate).size();
                }else {
                    n = 0;
                }
            }
        }

        return n;
    }

    /**
     * Uses getProductCount rather than _count and is not rounded; an unchecked position
     * contributes 0. Example: checked, 3 units at 10.333 give 30.999.
     */
    public double getSum() {
        // если позиция проверена
        if(_checked)
            return getProductCount() * getPositionPrice();
        else
            return 0.0;
    }

    /** Стоимость позиции, в том числе не отмеченной в чеке, округленная до 2 знаков */
    public double getSumWithUnchecked() {
        // Ignores _checked; 3 units at 10.333 give 30.999, rounded to two places as 31.0.
        double d = getProductCount() * getPositionPrice();
        return NumericUtils.RoundDouble(d, 2);
    }

    /**
     * With markQR true it adds one unit and checks the position; with false it removes one unit
     * and may uncheck it. Example with all editing enabled: checked with _count 2, a false call
     * gives 1 and stays checked, and another gives 0 and unchecked.
     */
    public void barcodeProcessing(boolean markQR)
    {
        try
        {
            // With count editing off, nothing changes in either direction.
            if(!_editCountEnable)
                return;
            // Removal applies only to a checked position.
            if(!markQR && !_checked)
                return;
            // Adding to an unchecked position needs permission to check it.
            if(markQR && !_checked && !_editCheckEnable)
                return;
            if(markQR && _checked && !_editCountEnable)
                return;

            // Keeps the last unit of a checked position whose check state is locked, so removal
            // cannot bring it to 0 while it stays checked.
            if(!markQR && _count <= 1 && _checked && !_editCheckEnable)
                return;

            //если с QR, то при сканировании - кол-во + 1
            if(markQR)
            {
                if(!_checked)
                {
                    _checked = true;
                }
                //направление + либо -
                _count += 1;
            }
            else
            {
                // Never goes below 0.
                if(_count > 0)
                    _count -=1;
                // Unchecks when the count reaches 0, but only if check editing is allowed.
                if((_count == 0 || !_editCountEnable) && _editCheckEnable)
                    _checked = false;
            }
        }
        catch (Exception e)
        {
            // Rethrown as RuntimeException carrying only a label and the original message; the
            // original exception is not attached as the cause.
            throw new RuntimeException("ItemPositionStruct.barcodeProcessing: " + e.getMessage());
        }
    }

    public String get_nameItem() {
        return _nameItem;
    }

    public String get_valueItem() {
        return _valueItem;
    }

    public boolean is_checked() {
        return _checked;
    }

    public double get_count() {
        return _count;
    }

    public double getPositionPrice() {
        return positionPrice;
    }

    public String get_filtered() {
        return _filtered;
    }

    /**
     * Unlike getSum, uses the raw _count and ignores _checked and the barcode-based count,
     * multiplying in BigDecimal built from the double values.
     */
    public BigDecimal get_sumCost() {
        return BigDecimal.valueOf(_count).multiply(BigDecimal.valueOf(positionPrice));
    }

    public void set_checked(boolean checked) {
        this._checked = checked;
    }

    public void set_count(double count) {
        this._count = count;
    }

    public String get_tax() {
        return _tax;
    }

    public boolean is_editCheckEnable() {
        return _editCheckEnable;
    }

    public boolean is_editCountEnable() {
        return _editCountEnable;
    }

    public boolean is_printEnable() {
        return _printEnable;
    }

    public double get_coeff() {
        return _coeff;
    }

    public String get_measurement() {
        return _measurement;
    }

    public boolean is_showList() {
        return _showList;
    }

    public boolean is_showInterf() {
        return _showInterf;
    }

    /**
     * Returns the enum value itself despite the is prefix; is_product is the boolean test.
     */
    public ProductTypes isProduct_type() {
        return product_type;
    }

    public void set_editCheckEnable(boolean editCheckEnable) {
        this._editCheckEnable = editCheckEnable;
    }

    public void set_editCountEnable(boolean editCountEnable) {
        this._editCountEnable = editCountEnable;
    }

    public double get_maxCount() {
        return _maxCount;
    }

    public double get_minCount() {
        return _minCount;
    }

    public String get_comment() {
        return _comment;
    }

    public void set_comment(String _comment) {
        this._comment = _comment;
    }

    /**
     * Reads _сommentID; set_patId writes the same field.
     */
    public int get_patId() {
        return _сommentID;
    }

    public void set_patId(int _patID) {
        this._сommentID = _patID;
    }

    public int get_num() {
        return _num;
    }

    public boolean is_product()
    {
        return product_type.equals(ProductTypes.PRODUCT);
    }

    /** есть ли еще место под такой штрихкод */
    public boolean havePlaceForBarcode(BarcodeUsingType barcodeUsingType)
    {
        // Returns false when no marks of this type are stored yet, whatever _count is.
        if(!barcodeItemParam.getBarcodes().containsKey(barcodeUsingType))
            return false;

        // True while fewer marks are stored than _count; for example _count 3 with 2 stored gives
        // true, with 3 stored false.
        return (_count > barcodeItemParam.getBarcodes().get(barcodeUsingType).size());
    }

    /**
     * Returns 0 when any level is missing: no BarcodeItemParam, no barcodes map, or no entry for
     * the type.
     */
    public int getMarkCount(BarcodeUsingType type){
        int n = 0;
        if(this.barcodeItemParam == null){
            return 0;
        } else {
            if(this.barcodeItemParam.getBarcodes() == null){
                return 0;
            }else {
                if(this.barcodeItemParam.getBarcodes().get(type) == null){
                    return 0;
                }else {
                    n = this.barcodeItemParam.getBarcodes().get(type).size();
                }
            }
        }

        return n;
    }

    /** есть ли хотя бы один непустой шаблон для такого типа штрихкода */
    public boolean hasTemplates(BarcodeUsingType barcodeUsingType){
        // True only if the type has a list with at least one non-null entry; an absent type, an
        // empty list or a list of only nulls gives false.
        if(barcodeItemParam.getBarcode_templates().containsKey(barcodeUsingType)){
            if(barcodeItemParam.getBarcode_templates().get(barcodeUsingType).isEmpty()){
                return false;
            } else {
                ArrayList<String> tmpls = barcodeItemParam.getBarcode_templates().get(barcodeUsingType);
                for(int i = 0; i < tmpls.size(); i++){
                    if(tmpls.get(i) != null){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /** есть ли у позиции такой тип штрихкода */
    public boolean hasBarcodeType(BarcodeUsingType type){
        // A missing BarcodeItemParam or types list yields false instead of throwing.
        return barcodeItemParam != null && barcodeItemParam.getBarcode_types_list() != null && barcodeItemParam.getBarcode_types_list().contains(type);
    }
}
