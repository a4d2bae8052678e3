/*
 * Receives a new item list, and changed or deleted values keyed with their index.
 */
package net.peltetor.liw3.controls;

import java.util.ArrayList;

public interface IFieldValue<T, M> {

    void onSetList(ArrayList<T> itemsToList);
    void onValueChange(T key, M value, int idx);
    void onValueDeleted(T key, int idx);

}
