/*
 * Declares a single commit of changes, with no rollback counterpart.
 */
package net.peltetor.liw3.fields;

public interface IWorkConfirmChange {
	void commitChanges();
}
