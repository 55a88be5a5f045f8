/*
 * When run, makes the view clickable again, and does nothing if the view is null.
 */
package app.homework.listeners

import android.view.View

class ClickableEnabler(val view: View?) : Runnable {
    override fun run() {
        if (view != null) {
            view.isClickable = true
        }
    }
}
