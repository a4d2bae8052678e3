/*
 * Reports a clicked ButtonDirection, or an error with no details.
 */
package net.peltetor.liw3.controls.button;

public interface IButtonClick {
    void onButtonClick(ButtonDirection direction);
    void onButtonClickError();
}
