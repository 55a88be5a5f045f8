package collections

/** Kotlin's list copy and joinToString under the names the change-question dialog's manager and the paper card's click call them by. */
object PaperSourceUtils {
    fun <T> copyQuestions(list: Collection<T>): MutableList<T> = list.toMutableList()

    /** Kotlin's joinToString as the compiled call passes it: null prefix or postfix is none; mask is the call's default-argument mask. */
    @JvmStatic
    fun <T> joinToString(list: Iterable<T>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((T) -> Any?)?, mask: Int): String =
        list.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform?.let { f -> { f(it).toString() } })

    /** Kotlin's toList, as the difficulty-and-count copier calls it. */
    @JvmStatic
    fun <T> toList(list: Iterable<T>): List<T> = list.toList()
}
