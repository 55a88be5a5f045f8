/*
 * A bottom-dialog lifecycle callback whose onDismiss only delegates, so it behaves like the base
 * callback.
 */
package app.dialog2

import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class BottomDialogLifecycle : DialogLifecycleCallback<BottomDialog>() {
    override fun onDismiss(dialog: BottomDialog?) {
        super.onDismiss(dialog)
    }
}
