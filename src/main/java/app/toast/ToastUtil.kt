package app.toast

import android.content.Context

/** The plain toast (ToastUtil2.show) under the name the paper settings' generate step calls. */
object ToastUtil {
    @JvmStatic
    fun showToast(context: Context, text: CharSequence) = toast.ToastUtil2.show(context, text)

    /** ToastUtil2.show, as the training screen's success message calls it. */
    @JvmStatic
    fun show(text: CharSequence) = toast.ToastUtil2.show(text)
}
