package app.dialog2

import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

class DismissCallbackListener(val binder: DownloadConfirmDialog.DownloadConfirmBinder) : DialogLifecycleCallback<BottomDialog>() {
    override fun onDismiss(dialog: BottomDialog?) {
        super.onDismiss(dialog)
        // onDismiss is optional. After the default dismissal, nothing more runs when it is null.
        binder.onDismiss?.invoke()
    }
}
