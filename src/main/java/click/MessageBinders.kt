package click

import app.ui.click.MessageDialogBuilder

/** MessageDialogBuilder's two-button binder, under the name the home tab's scan permission prompt builds it by. */
object MessageBinders {
    class DefaultTwoButtonMessageBinder(
        title: String,
        message: String,
        leftText: String,
        leftCallback: (() -> Unit)?,
        rightText: String,
        rightCallback: (() -> Unit)?,
        centered: Boolean
    ) : MessageDialogBuilder.TwoButtonMessageBinder(title, message, leftText, leftCallback, rightText, rightCallback, centered)
}
