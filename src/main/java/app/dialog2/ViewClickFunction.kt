/*
 * On any click, forwards the binder's payChannel, initialScoreAmount and remark to onConfirm, read
 * at click time.
 */
package app.dialog2

import android.view.View

class ViewClickFunction(val binder: DownloadConfirmDialog.DownloadConfirmBinder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binder.onConfirm(binder.payChannel, binder.initialScoreAmount, binder.remark)
    }
}
