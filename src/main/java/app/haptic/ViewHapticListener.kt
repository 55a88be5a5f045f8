/*
 * Implements the haptic callback by asking the wrapped view for a text-handle-move feedback pulse.
 */
package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticListener(val view: View) : HapticListener {
    override fun performHaptic() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
