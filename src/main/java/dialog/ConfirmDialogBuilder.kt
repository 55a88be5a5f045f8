package dialog

import app.ui.click.MessageDialogBuilder.DefaultTwoButtonMessageBinder
import com.kongzue.dialogx.dialogs.MessageDialog

/** A confirmation with a cancel and a confirm button (DialogX's message dialog), filled in and shown. */
class ConfirmDialogBuilder {
    var title = ""
    var content = ""
    var cancelText = ""
    var cancelListener: () -> Unit = {}
    var confirmText = ""
    var confirmListener: () -> Unit = {}

    fun show() {
        MessageDialog.build(DefaultTwoButtonMessageBinder(title, content, cancelText, cancelListener, confirmText, confirmListener, false))?.show()
    }
}
