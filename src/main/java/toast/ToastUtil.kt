package toast

/** ToastUtil2 under the names the page picker calls. */
object ToastUtil {
    @JvmStatic
    fun showShort(text: String) = ToastUtil2.show(text)

    @JvmStatic
    fun show(text: String) = ToastUtil2.show(text)
}
