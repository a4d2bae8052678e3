/*
 * Custom pay field with its own type whose validity, unlike its parent's, depends on product
 * positions instead of editability or confirmation.
 */
package net.peltetor.liw3.fields.pay;

import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.connComon.enums.FieldTypes;

public class FieldHonestSignPay extends FieldCustomPay {

	public FieldHonestSignPay() {
		super(Const.EMPTY_GUID, 0, 0);
		this.type = FieldTypes.HONEST_MARK_ALTER_PAY_TM19;
	}

	public FieldHonestSignPay(UUID task_guid, int work_id, int work_idx) {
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
		// Example: three positions with none checked fail, one checked passes, and an empty list
		// passes.
		return (getCheckedCount() > 0) || (this.product_positions.size() == 0);
	}

	@Override
	public boolean isRequired() {
		return this.required;
	}
}
