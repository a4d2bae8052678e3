/*
 * Integer button identifiers, with BTN_NONE = -1 meaning no button.
 */
package net.peltetor.liw3.controls.button;

public interface IButton {
    int BTN_NONE = -1;
    int BTN_NEW_TASK = 1;
    int BTN_MULTI_LEFT = 10;
    int BTN_MULTI_RIGHT = 20;
    int BTN_REJECT = 100;
    int BTN_BROKEN = 110;
    int BTN_RETURN_TO_WORK  = 130;
    int BTN_ACCEPT = 200;
    int BTN_STARTED = 210;
    int BTN_MOVE_TO = 220;
    int BTN_TIME_AGREE = 230;
    int BTN_COMPLETE = 240;
    /**
     * Has a different value from BTN_RETURN_TO_WORK (300 against 130), so the two cannot be
     * swapped.
     */
    int RETURN_TO_WORK = 300;
}
