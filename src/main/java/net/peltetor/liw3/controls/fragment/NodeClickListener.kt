/*
 * Click listener for product-position nodes whose click, menu-item and long-click handlers all do
 * nothing with their arguments.
 */
package net.peltetor.liw3.controls.fragment

import android.view.MenuItem
import com.renvenor.dialogs.INodeRecycleViewClickListener
import net.peltetor.liw3.ru_pay.ProductPosition

internal class NodeClickListener : INodeRecycleViewClickListener<ProductPosition> {
    override fun onNodeClick(item: ProductPosition, index: Int) {

    }

    override fun onMenuItemSelected(menuItem: MenuItem, position: Int) {

    }

    override fun onNodeLongClick(item: ProductPosition) {

    }

}
