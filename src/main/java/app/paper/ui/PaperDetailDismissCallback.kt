/*
 * Restores the paper_detail_float floating view when the bottom sheet closes, but only while the
 * detail fragment is visible to the user.
 */
package app.paper.ui

import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.callalio.paper.activity.PaperDetailActivity
import floatview.FloatViewManager

class PaperDetailDismissCallback(
    private val activity: PaperDetailActivity
) : DialogLifecycleCallback<BottomDialog>() {
    override fun onDismiss(baseDialog: BottomDialog) {
        // The base lifecycle handling runs first.
        super.onDismiss(baseDialog)
        if (activity.paperDetailFragment.visibleToUser) {
            FloatViewManager.setVisible(true, "paper_detail_float", true)
        }
    }
}
