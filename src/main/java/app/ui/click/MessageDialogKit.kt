package app.ui.click

/** MessageDialogBuilder's two-button binder, under the names the list rows' child taps build it by. */
object MessageDialogKit {
    @Suppress("FunctionName")
    fun DefaultMessageDialogResKit(
        title: String,
        message: String,
        leftText: String,
        leftCallback: (() -> Unit)?,
        rightText: String,
        rightCallback: (() -> Unit)?,
        centered: Boolean
    ) = MessageDialogBuilder.DefaultTwoButtonMessageBinder(title, message, leftText, leftCallback, rightText, rightCallback, centered)
}
