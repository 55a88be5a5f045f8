package paper.ui.photozujuan

import android.widget.EditText

/**
 * Update callback for the name field. It leaves the EditText unchanged.
 */
object EditTextUpdateLogger : (EditText) -> Unit {
    override fun invoke(p1: EditText) {
        // The message is built but not written anywhere
        val msg = "update ${p1.text}"
    }
}
