package collections

/** Kotlin's list copy under the name the change-question dialog's manager calls it by. */
object PaperSourceUtils {
    fun <T> copyQuestions(list: Collection<T>): MutableList<T> = list.toMutableList()
}
