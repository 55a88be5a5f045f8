/*
 * Running it makes the view clickable again, and a null view is skipped.
 */
package app.login.callback

import android.view.View

/**
 * 恢复控件的可点击状态。
 */
class ClickableRunnable(
    private val view: View?
) : Runnable {

    override fun run() {
        view?.setClickable(true)
    }
}
