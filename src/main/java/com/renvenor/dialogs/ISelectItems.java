/*
 * Selection callbacks that add text-change and item-click events to the base selection callback.
 */
package com.renvenor.dialogs;

import java.util.List;

public interface ISelectItems<T> extends ISelectItemsBase<T> {
    void onTextChanged(T text);
    void onItemClick(T text);
    @Override
    void onSelected(List<T> items);
}
