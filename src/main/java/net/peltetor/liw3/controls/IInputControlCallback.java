/*
 * Notified when text changes or the leading or trailing icon is clicked.
 */
package net.peltetor.liw3.controls;

public interface IInputControlCallback {

    void onChangingText();
    void onClickLeadingIcon();
    void onClickTrailingIcon();

}
