/*
 * Enables the button only while the text has something left after trimming whitespace, so "  "
 * disables it and " a " enables it, re-checked after every edit.
 */
package app.ui.click2

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

class ButtonEnableWatcher(private val button: Button) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = s.toString().trim().isNotEmpty()
    }
}
