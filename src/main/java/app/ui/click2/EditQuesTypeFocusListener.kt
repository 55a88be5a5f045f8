/*
 * On gaining focus, hides the soft keyboard using the window token of the dialog's quesTypeEdit;
 * losing focus, or a null quesTypeEdit, does nothing.
 */
package app.ui.click2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.callalio.main.dialog.EditQuesTypeDialog

class EditQuesTypeFocusListener(private val dialog: EditQuesTypeDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            dialog.quesTypeEdit?.let {
                val inputMethodManager = dialog.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                //是否开启
                if (inputMethodManager.isActive) {
                    // HIDE_NOT_ALWAYS skips the hide when the keyboard was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(
                        it.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
    }
}
