/*
 * Refers to a photo by GUID, together with its size, extension and name. Only the GUID is tracked
 * by commit, rollback and isChanged, and the field counts as confirmed once it holds a non-empty
 * photo.
 */
package net.peltetor.liw3.fields;

import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;

/**
* Фото
*/
public class FieldPhoto extends FieldBase implements IFieldConfirmChange {
public FieldPhoto() {
super(Const.EMPTY_GUID, 0, 0);
photoGUID = Const.EMPTY_GUID;
}
public FieldPhoto(UUID task_guid, int work_id, int work_idx, UUID photoGUID) {
super(task_guid, work_id, work_idx);
this.photoGUID = photoGUID;
}
public UUID photoGUID;
public long size;
public String ext;
public String name;

public Boolean isEmpty() {
// Empty for a null GUID, for the very Const.EMPTY_GUID object (compared by reference), or for zero
// size.
return (photoGUID == null || photoGUID == Const.EMPTY_GUID || size == 0);
}

public UUID photoGUID_old;

@Override
public void commitValueChanges() {
photoGUID_old = photoGUID;
}

@Override
public void rollbackValueChanges() {
photoGUID = photoGUID_old;
}

@Override
public boolean isChanged() {
return (!Objects.equals(photoGUID_old, photoGUID));
}

@Override
public boolean isConfirmed() {
return !isEmpty();
}

@Override
public boolean isValid() {
return true;
}
}
