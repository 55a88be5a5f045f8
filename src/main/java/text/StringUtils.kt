package text

/** Kotlin's text checks under the name the application calls them by. */
object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Kotlin's isBlank, as the area picker's province wheel calls it. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
