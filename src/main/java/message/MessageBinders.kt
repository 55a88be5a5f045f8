package message

import app.ui.click.MessageDialogBuilder

/** MessageDialogBuilder's two-button binder, under the names the class page's remove-student prompt builds it by. */
object MessageBinders {
    class DefaultTwoButtonMessageBinder(
        title: String,
        message: String,
        cancelButton: String,
        cancelListener: (() -> Unit)?,
        okButton: String,
        okListener: (() -> Unit)?,
        centered: Boolean
    ) : MessageDialogBuilder.TwoButtonMessageBinder(title, message, cancelButton, cancelListener, okButton, okListener, centered)
}
