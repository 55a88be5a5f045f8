/*
 * Runnable that makes the held view clickable again; a null view does nothing.
 */
package app.login.callback

import android.view.View

/**
 * 将指定 View 重新设为可点击。
 */
class EnableClickRunnable(private val view: View?) : Runnable {
    override fun run() {
        view?.isClickable = true
    }
}
