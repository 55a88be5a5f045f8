package app.extensions

/** toast.ToastUtil2's toast under the name the coupon activation dialog calls. */
object ToastUtil {
    @JvmStatic
    fun showToast(text: String) = toast.ToastUtil2.show(text)
}
