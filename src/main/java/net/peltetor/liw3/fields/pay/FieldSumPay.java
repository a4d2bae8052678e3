/*
 * Pay field holding a numeric amount with a saved copy for commit, rollback and change detection,
 * and both constructors set its type to SUM_PAY_TM19. The amount goes to the search entity as
 * text. A value of 0 is valid but not confirmed, while any negative value is invalid.
 */
package net.peltetor.liw3.fields.pay;

import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.connComon.enums.FieldTypes;
import net.peltetor.liw3.entity.SearchEntity;

public class FieldSumPay extends FieldPayBase {

    private double value = 0;
    private double value_old = 0;
    private int precision = 0;

    public FieldSumPay() {
        super(Const.EMPTY_GUID, 0, 0);
        this.type = FieldTypes.SUM_PAY_TM19;
    }

    public FieldSumPay(UUID task_guid, int work_id, int work_idx) {
        super(task_guid, work_id, work_idx);
        this.type = FieldTypes.SUM_PAY_TM19;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    @Override
    public SearchEntity toSearchBase() {
        SearchEntity search_entity = super.toSearchBase();
        try {
            // String.valueOf gives forms such as 100.0 or 12.5, regardless of the precision field.
            search_entity.setValue_string(String.valueOf(getValue()));
        } catch (Exception e) {
            MLog.Companion.e("FieldSumPay.toSearchBase()",e.getMessage());
        }
        return search_entity;
    }

    @Override
    public void commitValueChanges() {
        value_old = value;
    }

    @Override
    public void rollbackValueChanges() {
        value = value_old;
    }

    @Override
    public boolean isChanged() {
        // Both doubles are boxed, and Double.equals treats NaN as equal to NaN but 0.0 as
        // different from -0.0.
        return !Objects.equals(value_old, value);
    }

    @Override
    public boolean isValid() {
        return value >= 0;
    }

    @Override
    public boolean isConfirmed() {
        return value > 0;
    }
}
