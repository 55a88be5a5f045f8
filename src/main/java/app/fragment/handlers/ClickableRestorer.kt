/*
 * Makes the held view clickable again; a null view is ignored.
 */
package app.fragment.handlers

import android.view.View

class ClickableRestorer(private var view: View?) : Runnable {
    override fun run() {
        if (view != null) {
            view!!.isClickable = true
        }
    }
}
