@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Compose's runtime calls as the compiled entrance-exam and training pieces make them, with their own composer. */
object Composables {
    /** A node was asked of a composer whose applier is not a layout node's (Compose's invalidApplier). */
    fun invalidApplier() = androidx.compose.runtime.invalidApplier()

    /** Runs a composable in [composer] with the caller's change flags, as compiled code calls it; gives its value. */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(composer: Composer, changed: Int, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer, changed)
}
