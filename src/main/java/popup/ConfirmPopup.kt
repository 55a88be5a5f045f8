package popup

import androidx.appcompat.app.AppCompatActivity
import app.ui.click.MessageDialogBuilder.DefaultTwoButtonMessageBinder
import com.kongzue.dialogx.dialogs.MessageDialog
import ui.PopupAnimation

/**
 * A two-button confirm dialog: the left button only closes it, the right one runs
 * onConfirmListener. build() makes the dialog, show() puts it on the activity.
 */
class ConfirmPopup private constructor(
    private val activity: AppCompatActivity,
    private val title: String,
    private val message: String,
    private val cancelText: String,
    private val confirmText: String
) {
    var onConfirmListener: (() -> Unit)? = null
    private var dialog: MessageDialog? = null

    fun build() {
        dialog = MessageDialog.build(
            DefaultTwoButtonMessageBinder(title, message, cancelText, {}, confirmText, { onConfirmListener?.invoke() }, true)
        )
    }

    fun show(animation: PopupAnimation) {
        dialog?.show(activity)
    }

    companion object {
        @JvmStatic
        fun create(activity: AppCompatActivity, title: String, message: String, cancelText: String, confirmText: String) =
            ConfirmPopup(activity, title, message, cancelText, confirmText)
    }
}
