/*
 * Wraps a CommonPermissionDialog together with its host activity: newInstance copies the texts
 * onto a new dialog, the listeners write straight to the dialog's callbacks, and show attaches it
 * to the activity's fragment manager.
 */
package dialog

import androidx.fragment.app.FragmentActivity
import com.callalio.common.dialog.CommonPermissionDialog

/**
 * The centred confirm/cancel dialog (CommonPermissionDialog) on an activity: newInstance fills it
 * in, show() puts it up.
 */
class CommonDialog private constructor(private val activity: FragmentActivity, private val dialog: CommonPermissionDialog) {
    /**
     * Holds nothing itself; reads and writes go to the wrapped dialog, so set it before the user
     * can confirm.
     */
    var confirmListener: (() -> Unit)?
        get() = dialog.confirmCallback
        set(value) {
            dialog.confirmCallback = value
        }

    fun setCancelListener(listener: () -> Unit) {
        dialog.cancelCallback = listener
    }

    /**
     * Shown under an empty fragment tag.
     */
    fun show() = dialog.show(activity.supportFragmentManager, "")

    companion object {
        fun newInstance(activity: FragmentActivity, title: String, message: String, cancelText: String, confirmText: String) =
            CommonDialog(activity, CommonPermissionDialog().also {
                it.title = title
                it.message = message
                it.cancelText = cancelText
                it.confirmText = confirmText
            })
    }
}
