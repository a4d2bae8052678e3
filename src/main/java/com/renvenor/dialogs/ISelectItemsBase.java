/*
 * One callback that receives the list of items chosen in a selection.
 */
package com.renvenor.dialogs;

import java.util.List;

public interface ISelectItemsBase<T> {
    void onSelected(List<T> items);
}
