package common

import app.ui.click.MessageDialogBuilder

/** MessageDialogBuilder's two-button binder, under the name the paper detail's storage prompt builds it by. */
object CommonDialog {
    class ConfirmStyle(
        title: String,
        message: String,
        leftText: String,
        leftCallback: (() -> Unit)?,
        rightText: String,
        rightCallback: (() -> Unit)?,
        centered: Boolean
    ) : MessageDialogBuilder.TwoButtonMessageBinder(title, message, leftText, leftCallback, rightText, rightCallback, centered)
}
