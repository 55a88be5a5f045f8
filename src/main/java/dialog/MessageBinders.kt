/*
 * Gives MessageDialogBuilder.TwoButtonMessageBinder several extra names as subclasses, each nested
 * in an object so callers can import it by the name they use. No subclass adds anything. Each
 * passes title, message, the left and right button texts with their optional callbacks, and the
 * centered flag to the base constructor unchanged. No state is shared and no call order is needed.
 */
package dialog

import app.ui.click.MessageDialogBuilder

/** MessageDialogBuilder's two-button binder, under the names the answer sheet list and the homework detail build it. */
object MessageBinders {
    /**
     * Passes all seven arguments through in their declared order, and a null callback is handed to
     * the base as null.
     */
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

/**
 * Holds two binder names, DefaultTwoButtonMessageBinder and DialogContent, and both are built the
 * same way.
 */
object MessageDialogHelper {
    class DefaultTwoButtonMessageBinder(
        title: String,
        message: String,
        leftText: String,
        leftCallback: (() -> Unit)?,
        rightText: String,
        rightCallback: (() -> Unit)?,
        centered: Boolean
    ) : MessageDialogBuilder.TwoButtonMessageBinder(title, message, leftText, leftCallback, rightText, rightCallback, centered)

    /**
     * Takes the same arguments as its sibling in the same order; only the class name differs.
     */
    class DialogContent(
        title: String,
        message: String,
        leftText: String,
        leftCallback: (() -> Unit)?,
        rightText: String,
        rightCallback: (() -> Unit)?,
        centered: Boolean
    ) : MessageDialogBuilder.TwoButtonMessageBinder(title, message, leftText, leftCallback, rightText, rightCallback, centered)
}

/** MessageDialogBuilder's two-button binder, under the name the paper analysis page imports. */
object DialogUtils {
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

/** MessageDialogBuilder's two-button binder, under the name the app update's confirm dialog builds it. */
object DialogHelper {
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
