package com.renvenor.dialogs.datetime;

/**
 * Result envelope for IDialogResult callbacks. The fields are package-private, so only classes in
 * this package fill them.
 */
public class ActionResult<T> {
    // 0 - Success
    // 10 - Wrong date mask.
    int code;
    T data;
    String description;
}
