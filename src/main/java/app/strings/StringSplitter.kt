package app.strings

/** Kotlin's split under the name the coupon row's end date calls it by. */
object StringSplitter {
    @JvmStatic
    fun split(separator: String, text: String): List<String> = text.split(separator)
}
