/*
 * Base Fragment for field widgets that shows or hides a required-field marker using the
 * subclass-supplied field and stored root view.
 */
package net.peltetor.liw3.controls.fragment.base

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import net.peltetor.liw3.R
import net.peltetor.liw3.fields.FieldBase

abstract class FieldFragmentBase : Fragment() {

    protected abstract val field:Any?

    protected var root : View? = null

    fun fieldRequiredInfo(){
        // The method does nothing before a subclass sets root, when field is not a FieldBase, or
        // when the view has no tvRequired.
        if (root==null) return
        val tvName = root?.findViewById<TextView>(R.id.tvRequired)
        if (field is FieldBase){
            if (tvName!=null) {
                if ((field as FieldBase).isRequired)
                    tvName.visibility = View.VISIBLE
                else
                    tvName.visibility = View.GONE
            }

        }

    }
}
