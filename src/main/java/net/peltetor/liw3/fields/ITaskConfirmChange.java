/*
 * Declares a paired commit and rollback of changes for implementers.
 */
package net.peltetor.liw3.fields;

public interface ITaskConfirmChange {
	void commitChanges();
	void rollbackChanges();
}
