/*
 * Represents a display-only label with no editable value: commit and rollback do nothing, it never
 * reports a change, and it is always valid.
 */
package net.peltetor.liw3.fields;

import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;

public class FieldLabel extends FieldBase implements IFieldConfirmChange {
public FieldLabel() {
super(Const.EMPTY_GUID, 0, 0);
}
public FieldLabel(UUID task_guid, int work_id, int work_idx) {
super(task_guid, work_id, work_idx);
}

@Override
public void commitValueChanges() {

}

@Override
public void rollbackValueChanges() {

}

@Override
public boolean isChanged() {
return false;
}

@Override
public boolean isValid() {
return true;
}
}
