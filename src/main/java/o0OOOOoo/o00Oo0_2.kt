package o0OOOOoo

/** Kotlin's collection functions under the scrambled names the entrance-exam pieces call. */
object o00Oo0_2 {
    fun <T> Oooo0oO(list: List<T>): T? = list.firstOrNull()

    fun <T> OoooooO(list: Iterable<T>): List<T> = list.toList()
}
