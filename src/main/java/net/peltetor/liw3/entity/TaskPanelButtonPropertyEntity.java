/*
 * Describes how one task panel button behaves: whether it is hidden, its text, whether it saves or
 * restores a previous status, and the set of TaskStatus values it is shown for.
 */
package net.peltetor.liw3.entity;

import java.util.HashSet;

import net.peltetor.liw3.connComon.enums.TaskStatus;

public class TaskPanelButtonPropertyEntity {

    private boolean hideButton;
    private String buttonText;
    private boolean savePreviousStatus;
    private boolean restorePreviousStatus;
    /**
     * Created empty with the object, so the clear calls in the constructors find nothing to
     * remove; adding a status twice keeps one entry because it is a HashSet.
     */
    private HashSet<TaskStatus> showButtonOnStatuses = new HashSet<>();


    /**
     * Leaves savePreviousStatus and restorePreviousStatus false.
     */
    public TaskPanelButtonPropertyEntity(boolean hideButton, String buttonText) {
        this.hideButton = hideButton;
        this.buttonText = buttonText;
        showButtonOnStatuses.clear();
    }

    public TaskPanelButtonPropertyEntity(boolean hideButton, String buttonText, boolean savePreviousStatus, boolean restorePreviousStatus) {
        this.hideButton = hideButton;
        this.buttonText = buttonText;
        this.savePreviousStatus = savePreviousStatus;
        this.restorePreviousStatus = restorePreviousStatus;
        showButtonOnStatuses.clear();
    }

    public boolean isHideButton() {
        return hideButton;
    }

    public void setHideButton(boolean hideButton) {
        this.hideButton = hideButton;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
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

    /**
     * Returns the live set, so callers that add to it or remove from it change this entity.
     */
    public HashSet<TaskStatus> getShowButtonOnStatuses() {
        return showButtonOnStatuses;
    }

    /**
     * Replaces the set reference; passing null makes addShowButtonOnStatuses throw
     * NullPointerException.
     */
    public void setShowButtonOnStatuses(HashSet<TaskStatus> showButtonOnStatuses) {
        this.showButtonOnStatuses = showButtonOnStatuses;
    }

    public void addShowButtonOnStatuses(TaskStatus _status) {
        this.showButtonOnStatuses.add(_status);
    }
}
