/*
 * Singleton AndroidView update callback that leaves the EditText unchanged.
 */
package paper.ui.photozujuan

import android.widget.EditText

object EditTextNoopHandler : (EditText) -> Unit {
    override fun invoke(p1: EditText) {
    }
}
