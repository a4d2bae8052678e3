/*
 * Callbacks for a node list: a tap with the tapped view's id, a long press, and a chosen menu
 * item.
 */
package com.renvenor.dialogs;

import android.view.MenuItem;

public interface INodeRecycleViewClickListener<T> {
    void onNodeClick(T node, int view_id);
    void onMenuItemSelected(MenuItem item, int node_id);
    void onNodeLongClick(T node);
}
