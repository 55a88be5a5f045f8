/*
 * Toggles AIDoctorActivity between text and voice input.
 */
package app.paper.ui

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.callalio.paper.R
import com.callalio.paper.activity.AIDoctorActivity

class ClearInputAction(private val activity: AIDoctorActivity) : () -> Unit {
    override fun invoke() {
        // In text mode, the input is emptied and hidden. The clear icon is hidden and both voice
        // controls are shown. In voice mode, showTextInput switches back, so repeated calls
        // alternate between the two modes.
        if (activity.isTextInputMode) {
            activity.findViewById<AppCompatEditText>(R.id.edt_input).text?.clear()
            activity.findViewById<AppCompatImageView>(R.id.iv_clear).visibility = View.GONE
            activity.findViewById<AppCompatImageView>(R.id.iv_voice_input).visibility = View.VISIBLE
            activity.findViewById<AppCompatTextView>(R.id.tv_voice_input).visibility = View.VISIBLE
            activity.findViewById<AppCompatEditText>(R.id.edt_input).visibility = View.GONE
        } else {
            activity.showTextInput()
        }
    }
}
