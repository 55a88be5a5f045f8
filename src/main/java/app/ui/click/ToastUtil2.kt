package app.ui.click

/** MessageDialogBuilder's two-button binder, under the name the homework statistics page imports. */
object ToastUtil2 {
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
