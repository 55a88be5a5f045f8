@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package measure

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object Layouts {
    /**
     * The layout node's modifier applied through its updater (Compose's materializerOf), as compiled code invokes it: a
     * compiled lambda (a cast to a three-argument function type would fail, as its first function interface is Function2).
     */
    fun materializerOf(modifier: Modifier) = androidx.compose.ui.layout.materializerOf(modifier) as ComposableLambda
}
