package composable

import androidx.compose.runtime.internal.ComposableLambda

/** Compose's composable lambda (what a composable's compiled lambda is) under the name the compiled pieces cast it to. */
typealias ComposableLambdaImpl = ComposableLambda

/** Compose's factory of composable lambdas, as the compiled pieces call it. */
object ComposableLambdas {
    /** [block] as a composable lambda of the type the call expects (a lazy row's item content, ...). */
    @Suppress("UNCHECKED_CAST")
    fun <T> composableLambdaInstance(key: Int, tracked: Boolean, block: Any): T =
        androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block) as T
}
