@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package o00Ooo

import node.ComposeUiNode

/** The layout node's factory and setters (node.ComposeUiNode) under the scrambled names the count button reads. */
object o00O0O_2 {
    object OooO00o_2 {
        val OooO0O0_4 get() = ComposeUiNode.Companion.Constructor
        val OooO0o0 get() = ComposeUiNode.Companion.SetMeasurePolicy
        val OooO0Oo get() = ComposeUiNode.Companion.SetDensity
        val OooO0o_4 get() = ComposeUiNode.Companion.SetLayoutDirection
        val OooO0oO get() = ComposeUiNode.Companion.SetViewConfiguration
    }
}
