package app.text

/** String checks and replacement as the question list calls them. */
object StringUtils {
    /** True when the text is empty or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** True when the text is null or empty (TextUtils.isEmpty). */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Every occurrence of [target] in [text] replaced by [replacement]. */
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String = text.replace(target, replacement)
}
