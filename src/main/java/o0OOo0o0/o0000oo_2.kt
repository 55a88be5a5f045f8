package o0OOo0o0

/** Kotlin's coroutine scope under the scrambled name the famous schools' filter page takes it by. */
typealias o0000oo_2 = kotlinx.coroutines.CoroutineScope
