/*
 * Declares a gasoline card field whose confirm-change hooks do nothing: it never reports a change
 * and never reports itself valid.
 */
package net.peltetor.liw3.fields;

import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;

public class FieldGasolineCard extends FieldBase implements IFieldConfirmChange {
public FieldGasolineCard() {
super(Const.EMPTY_GUID, 0, 0);
}
public FieldGasolineCard(UUID task_guid, int work_id, int work_idx, String number) {
super(task_guid, work_id, work_idx);
}
private String number;
private double limit_sum;

@Override
public void commitValueChanges() {

}

@Override
public void rollbackValueChanges() {

}

@Override
public boolean isChanged() {
// There is no tracked value, so nothing can be reported as changed.
return false;
}

@Override
public boolean isValid() {
return false;
}
}
