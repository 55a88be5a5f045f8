package app.ui.click

/** MessageDialogBuilder's two-button binder, under the name the menu, delete and exchange confirmations import. */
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
