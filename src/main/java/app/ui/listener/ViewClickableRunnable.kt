/*
 * Makes the given view clickable again when run; a null view does nothing.
 */
package app.ui.listener

import android.view.View

class ViewClickableRunnable(val view: View?) : Runnable {

    override fun run() {
        view?.isClickable = true
    }
}
