/*
 * Runnable that sets the held view clickable when run; a null view is ignored.
 */
package app.homework.callbacks

import android.view.View

class ClickableEnabler(
    private val textView: View?
) : Runnable {
    override fun run() {
        textView?.isClickable = true
    }
}
