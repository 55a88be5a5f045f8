package continuations

/** Kotlin's coroutine context under the name app.io.ViewUtilsBase imports it by. */
typealias CoroutineContext = kotlin.coroutines.CoroutineContext
