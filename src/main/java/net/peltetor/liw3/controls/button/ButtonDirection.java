/*
 * A mutable description of one status button. It holds its caption, the TaskStatus it stands for,
 * an integer id, text and background colors, and whether fields should be visible or enabled in
 * that status. Its flags mark whether to save or restore the previous status, or to hide the
 * button. It can also carry a list of StatusButtonEntity sub-buttons.
 */
package net.peltetor.liw3.controls.button;

import java.util.List;

import net.peltetor.liw3.connComon.enums.TaskStatus;

public class ButtonDirection {
    private String caption;
    /**
     * Not set by the constructor, so it stays null until setButtons() is called.
     */
    private List<StatusButtonEntity> buttons;
    private TaskStatus taskStatus;

    /**
     * savePreviousStatus and restorePreviousStatus start false and change only through their
     * setters.
     */
    private boolean savePreviousStatus;
    private boolean restorePreviousStatus;
    private boolean hide;
    private int textColor;
    private int backgroundColor;
    private int buttonID;

    private boolean fieldsVisibleOnStatus;
    private boolean fieldsEnableOnStatus;

    /**
     * The int parameters come in the order buttonID, textColor, backgroundColor. Swapping them
     * still compiles, so check the order at each call.
     */
    public ButtonDirection(TaskStatus taskStatus,
                           String caption,
                           int buttonID,
                           int textColor,
                           int backgroundColor,
                           boolean fieldsVisibleOnStatus,
                           boolean fieldsEnableOnStatus
    ) {
        this.taskStatus = taskStatus;
        this.caption = caption;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.buttonID = buttonID;
        // Explicitly false, so a new direction is not hidden until setHide(true) is called.
        this.hide = false;
        this.fieldsVisibleOnStatus = fieldsVisibleOnStatus;
        this.fieldsEnableOnStatus = fieldsEnableOnStatus;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(TaskStatus taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isSavePreviousStatus() {
        return savePreviousStatus;
    }

    public void setSavePreviousStatus(boolean savePreviousStatus) {
        this.savePreviousStatus = savePreviousStatus;
    }

    public boolean isRestorePreviousStatus() {
        return restorePreviousStatus;
    }

    public void setRestorePreviousStatus(boolean restorePreviousStatus) {
        this.restorePreviousStatus = restorePreviousStatus;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by every holder of
     * this object.
     */
    public List<StatusButtonEntity> getButtons() {
        return buttons;
    }

    /**
     * Stores the given reference without copying it. null is accepted.
     */
    public void setButtons(List<StatusButtonEntity> buttons) {
        this.buttons = buttons;
    }

    public int getButtonID() {
        return buttonID;
    }

    public void setButtonID(int buttonID) {
        this.buttonID = buttonID;
    }

    public boolean isFieldsVisibleOnStatus() {
        return fieldsVisibleOnStatus;
    }

    public void setFieldsVisibleOnStatus(boolean fieldsVisibleOnStatus) {
        this.fieldsVisibleOnStatus = fieldsVisibleOnStatus;
    }

    public boolean isFieldsEnableOnStatus() {
        return fieldsEnableOnStatus;
    }

    public void setFieldsEnableOnStatus(boolean fieldsEnableOnStatus) {
        this.fieldsEnableOnStatus = fieldsEnableOnStatus;
    }
}
