/*
 * Callback for a single pick, giving the item and its list position.
 */
package com.renvenor.dialogs;

public interface IDialogReason<T> {
    void onSingleSelect( int position, T item );
}
