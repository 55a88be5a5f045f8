@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package node

/** Compose's layout node's factory and setters (ComposeUiNode's companion), as the compiled pieces name them. */
object ComposeUiNode {
    object Companion {
        val Constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        val SetMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        val SetDensity = androidx.compose.ui.node.ComposeUiNode.SetDensity
        val SetLayoutDirection = androidx.compose.ui.node.ComposeUiNode.SetLayoutDirection
        val SetViewConfiguration = androidx.compose.ui.node.ComposeUiNode.SetViewConfiguration
    }
}
