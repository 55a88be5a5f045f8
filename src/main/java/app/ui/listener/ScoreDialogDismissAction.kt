/*
 * Dismisses the activity's pendingTask if one is set, then clears the reference so a later call
 * does nothing.
 */
package app.ui.listener

import com.callalio.me.activity.ScoreCenterActivity

class ScoreDialogDismissAction(private val activity: ScoreCenterActivity) : () -> Unit {

    override fun invoke() {
        activity.pendingTask?.dismiss()
        activity.pendingTask = null
    }
}
