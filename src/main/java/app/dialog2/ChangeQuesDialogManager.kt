/*
 * Keeps at most one change-question dialog at a time in a singleton. Each call either feeds new
 * questions to the dialog already on screen or builds, wires and shows a new one.
 */
package app.dialog2

import collections.PaperSourceUtils
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.Question
import com.callalio.common.dialog.ChangeQuesDialog

object ChangeQuesDialogManager {

    /**
     * Shared across calls and never cleared here. A dismissed dialog stays referenced until the
     * next call replaces it.
     */
    var currentDialog: ChangeQuesDialog? = null

    /**
     * Shows the change-question dialog if it is not already added; otherwise passes the questions to the open dialog.
     */
    fun showChangeQuesDialog(
        activity: BaseActivity,
        index: Int,
        quesId: String,
        list: List<Question>,
        showReload: Boolean,
        loadMoreCallback: () -> Unit,
        chooseCallback: (Question) -> Unit,
        dismissCallback: () -> Unit
    ): ChangeQuesDialogManager {
        val dialog = currentDialog
        // isAdded is false once the dialog leaves its activity, so a later call creates a fresh
        // dialog.
        if (dialog != null && dialog.isAdded) {
            // Passes !showReload, so showReload true appends with false.
            currentDialog?.appendQuestions(PaperSourceUtils.copyQuestions(list), !showReload)
        } else {
            currentDialog = ChangeQuesDialog(
                index,
                quesId,
                PaperSourceUtils.copyQuestions(list),
                showReload
            ) { q -> chooseCallback(q) }
            // Both lambda arguments are ignored. Any question change only triggers
            // loadMoreCallback.
            currentDialog?.onQuesChanged = { quesId, _ -> loadMoreCallback() }
            currentDialog?.onDismissCallback = { dismissCallback() }
            // With no fragment manager, the new dialog is stored but not shown.
            activity.supportFragmentManager?.let { currentDialog?.show(it.beginTransaction(), "") }
        }
        // Returns the singleton so calls can be chained.
        return this
    }
}
