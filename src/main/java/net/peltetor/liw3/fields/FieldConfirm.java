package net.peltetor.liw3.fields;

import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.constant.Const;

/**
 * Подтверждение кодом (паролем): value - ожидаемый код; поле подтверждено, когда агент ввёл его
 * без ошибки. Изменением считается смена признака подтверждения.
 */
public class FieldConfirm extends FieldBase implements IFieldConfirmChange {

	public String value = "";

	private int max_len = 50;

	private boolean confirmed_old = false;

	public FieldConfirm() {
		super(Const.EMPTY_GUID, 0, 0);
	}

	public FieldConfirm(UUID task_guid, int work_id, int work_idx) {
		super(task_guid, work_id, work_idx);
	}

	public int getMax_len() {
		return max_len;
	}

	public void setMax_len(int max_len) {
		this.max_len = max_len;
	}

	/**
	 * Введённый агентом текст подтверждает поле, только если совпадает с value.
	 */
	public void setConfirmed(String text) {
		setConfirmed(Objects.equals(value, text));
	}

	@Override
	public void commitValueChanges() {
		confirmed_old = isConfirmed();
	}

	@Override
	public void rollbackValueChanges() {
		setConfirmed(confirmed_old);
	}

	@Override
	public boolean isChanged() {
		return confirmed_old != isConfirmed();
	}
}
