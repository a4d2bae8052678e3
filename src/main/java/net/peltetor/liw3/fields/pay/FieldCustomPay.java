/*
 * Pay field whose validity, when editable, rests only on the inherited confirmed flag. Commit and
 * rollback do nothing and isChanged always returns true, so every check treats it as modified.
 */
package net.peltetor.liw3.fields.pay;

import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.connComon.enums.FieldTypes;

public class FieldCustomPay extends FieldPayBase {

	public FieldCustomPay() {
		super(Const.EMPTY_GUID, 0, 0);
		this.type = FieldTypes.CUSTOM_PAY_TM19;
	}

	public FieldCustomPay(UUID task_guid, int work_id, int work_idx) {
		super(task_guid,work_id,work_idx);
	}

	@Override
	public void commitValueChanges() {
	}

	@Override
	public boolean isChanged() {
		return true;
	}

	@Override
	public void rollbackValueChanges() {
	}

	@Override
	public boolean isValid() {
		if(!isEditable())
			return true;
		else
			return this.confirmed;
	}

	@Override
	public boolean isRequired() {
		return this.required;
	}
}
