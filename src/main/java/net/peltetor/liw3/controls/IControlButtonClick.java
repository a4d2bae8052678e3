/*
 * Callback that receives the control of type T that was clicked.
 */
package net.peltetor.liw3.controls;

public interface IControlButtonClick<T> {
    void onClick(T control);
}
