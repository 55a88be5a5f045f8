@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package ui.node

import androidx.compose.ui.node.ComposeUiNode

/** Compose's layout node's factory and setters (ComposeUiNode's companion), as the compiled filter rows name them. */
object UiNode {
    val Constructor = ComposeUiNode.Constructor
    val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    val SetDensity = ComposeUiNode.SetDensity
    val SetLayoutDirection = ComposeUiNode.SetLayoutDirection
    val SetViewConfiguration = ComposeUiNode.SetViewConfiguration
}
