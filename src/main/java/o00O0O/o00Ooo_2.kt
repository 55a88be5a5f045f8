@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package o00O0O

import androidx.compose.ui.Modifier
import measure.Layouts

/** Compose's materializerOf (measure.Layouts) under the scrambled name the compiled pieces call. */
object o00Ooo_2 {
    fun OooO00o(modifier: Modifier) = Layouts.materializerOf(modifier)
}
