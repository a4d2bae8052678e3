/*
 * A mutable button entry that holds a name, a TaskStatus, text and background colors, and flags
 * for saving or restoring the previous status and for hiding. Unlike a ButtonDirection, it has no
 * id and no field visibility or enabled flags. Each entry can hold its own list of entries, so
 * they can be nested into a tree.
 */
package net.peltetor.liw3.controls.button;

import java.util.List;

import net.peltetor.liw3.connComon.enums.TaskStatus;

public class StatusButtonEntity {
    private String buttonName;
    /**
     * A list of the same type, which lets entries nest. It stays null until setButtons() is
     * called.
     */
    private List<StatusButtonEntity> buttons;
    private TaskStatus taskStatus;

    /**
     * These three flags start false and are set only through their setters.
     */
    private boolean savePreviousStatus;
    private boolean restorePreviousStatus;
    private boolean hide;
    private int textColor;
    private int backgroundColor;


    /**
     * The two color ints are taken in the order textColor, backgroundColor. The other fields keep
     * their Java defaults.
     */
    public StatusButtonEntity(
            TaskStatus taskStatus,
            String buttonName,
            int textColor,
            int backgroundColor
    ) {
        this.taskStatus = taskStatus;
        this.buttonName = buttonName;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(TaskStatus taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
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
     * Returns the stored list itself, not a copy.
     */
    public List<StatusButtonEntity> getButtons() {
        return buttons;
    }

    /**
     * Stores the caller's reference as it is. null is accepted.
     */
    public void setButtons(List<StatusButtonEntity> buttons) {
        this.buttons = buttons;
    }
}
