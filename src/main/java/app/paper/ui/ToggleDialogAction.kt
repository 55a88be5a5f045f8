/*
 * Shows or dismisses AIDoctorActivity's recording dialog.
 */
package app.paper.ui

import com.callalio.paper.activity.AIDoctorActivity

class ToggleDialogAction(private val activity: AIDoctorActivity) : () -> Unit {
    override fun invoke() {
        // Whether the dialog is added decides the branch, so each call flips its state. It is
        // shown under the tag "dialog".
        if (!activity.recordingDialog.isAdded) {
            activity.recordingDialog.show(activity.supportFragmentManager, "dialog")
        } else {
            activity.recordingDialog.dismiss()
        }
    }
}
