/*
 * Keeps a text value with a saved copy so edits can be committed, rolled back or detected, and
 * checks the value's length against max_len. Both constructors start both texts empty and both
 * bounds at 0.
 */
package net.peltetor.liw3.fields;

import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.entity.SearchEntity;

public class FieldString extends FieldBase implements IFieldConfirmChange {

	private Integer min_len;

	private Integer max_len;

	private String value;

	private String value_old;

	public FieldString() {
		super(Const.EMPTY_GUID,0,0);
		min_len = max_len = 0;
		value = "";
		value_old = "";
	}

	public FieldString(UUID task_guid, int work_id, int work_idx) {
		super(task_guid, work_id, work_idx);
		min_len = max_len = 0;
		value = "";
		value_old = "";
	}

	public Integer getMax_len() {
		return max_len;
	}

	/**
	 * A null bound becomes 0, and isValid then accepts only the empty string.
	 */
	public void setMax_len(Integer value) {
		if (value != null)
			this.max_len = value;
		else
			this.max_len = 0;
	}

	public Integer getMin_len() {
		return min_len;
	}

	public void setMin_len(Integer min_len) {
		this.min_len = min_len;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public SearchEntity toSearchBase() {
		SearchEntity search_entity = super.toSearchBase();
		// Exceptions are logged and swallowed, and the entity from FieldBase is still returned.
		try {
			search_entity.setValue_string(getValue());
		} catch (Exception e) {
			MLog.Companion.e("FieldString.",e.getMessage());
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
		return !Objects.equals(value_old, value);
	}

	@Override
	public boolean isValid() {
		// A null value is replaced in the field itself, not just for this check. Example: max_len
		// 5 accepts "hello" but not "hello!".
		if (value == null)
			value = "";
		return value.length() <= max_len;
	}

	@Override
	public boolean isConfirmed() {
		if (value == null)
			value = "";
		return !value.isEmpty();
	}
}
