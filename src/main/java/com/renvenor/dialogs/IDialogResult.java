/*
 * Single callback that hands a dialog's outcome value back to the caller.
 */
package com.renvenor.dialogs;

public interface IDialogResult<T> {
    void onResult( T result );
}
