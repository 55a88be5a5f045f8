package composelambda

import androidx.compose.runtime.internal.composableLambdaInstance

/** Compose's compiled lambda under the scrambled name the compiled pieces take it by. */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** Compose's composableLambdaInstance: a compiled lambda body ([block], the Function that takes the composer) kept under its group [key]. */
object ComposableLambdaFactory {
    fun create(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)
}
