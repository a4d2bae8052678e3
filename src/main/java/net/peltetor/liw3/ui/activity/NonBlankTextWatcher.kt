package net.peltetor.liw3.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

/**
 * Only onTextChanged acts, so the button state follows every edit, deletions included.
 */
class NonBlankTextWatcher(private val button: Button) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // the button is enabled only when something besides whitespace and control characters is entered
        val text = s.toString().trim { it <= ' ' }
        // Example: "  " disables the button, " a " enables it.
        if (text.length > 0) {
            button.isEnabled = true
        } else
            button.isEnabled = false

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }


    override fun afterTextChanged(s: Editable) {
    }

}
