package o0OOOOoo

/** Kotlin's collection functions under the scrambled names the entrance-exam pieces call. */
object o00Oo0_2 {
    fun <T> Oooo0oO(list: List<T>): T? = list.firstOrNull()

    /** The list's first element (throws on an empty list), as the class filter popup heads its groups. */
    fun <T> Oooo0o0(list: List<T>): T = list.first()

    fun <T> OoooooO(list: Iterable<T>): List<T> = list.toList()
}
