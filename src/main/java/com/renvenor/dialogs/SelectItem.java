/*
 * Selectable list entry with caption, text, payload and flag; from a File it stores the file,
 * captions it as name plus length in bytes, and starts unselected.
 */
package com.renvenor.dialogs;

import java.io.File;

public class SelectItem<T> {
    public String caption;
    public String text;
    public T data;
    public boolean selected;

    public SelectItem(File file) {
       this.data = (T) file;
       this.caption = file.getName()+" ("+file.length()+")";
       this.text = file.getName();
        this.selected = false;
    }
    public SelectItem() {
    }
}
