package toast

/** ToastUtil2 under the names the page picker and the click dispatchers call. */
object ToastUtil {
    @JvmStatic
    fun show(text: String) = ToastUtil2.show(text)

    @JvmStatic
    fun showShort(text: String) = ToastUtil2.show(text)

    @JvmStatic
    fun showToast(text: String) = ToastUtil2.show(text)

    /** A success message, as the smart paper page shows its toast. */
    @JvmStatic
    fun showSuccess(text: String) = ToastUtil2.show(text)
}
