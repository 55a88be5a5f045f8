/*
 * Wraps a nullable BottomDialog as a Boolean callback that dismisses it, ignoring the flag.
 */
package paper.ui.photozujuan

import com.kongzue.dialogx.dialogs.BottomDialog

class DismissBottomDialogAction(val bottomDialog: BottomDialog?) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        bottomDialog?.dismiss()
    }
}
