/*
 * Shows a cluster label by inflating cluster_view into this LinearLayout, then writing setMessage
 * text into its cluster_message view.
 */
package net.peltetor.liw3.map.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import net.peltetor.liw3.R

class ClusterView : LinearLayout {
    /**
     * This initializer runs after whichever super constructor is called, so every constructor
     * inflates once.
     */
    private var clusterMessage:TextView? = inflate(context, R.layout.cluster_view, this).findViewById(R.id.cluster_message)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    fun setMessage(value:String){
        clusterMessage?.setText(value)
    }
}
