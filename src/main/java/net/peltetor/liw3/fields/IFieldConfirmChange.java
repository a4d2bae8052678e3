/*
 * Declares commit, rollback, change and validity checks for one field value.
 */
package net.peltetor.liw3.fields;

public interface IFieldConfirmChange {
	void commitValueChanges();
	void rollbackValueChanges();
	boolean isChanged();
	boolean isValid();
}
