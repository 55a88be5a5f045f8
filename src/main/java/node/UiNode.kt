/*
 * Gives Compose's layout-node factory and setters short constant names; the suppressions let this
 * object read members of ComposeUiNode's companion that it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package node

import androidx.compose.ui.node.ComposeUiNode

/** Compose's layout node's factory and setters (ComposeUiNode's companion), as app.compose.util.ComposeUtils names them. */
object UiNode {
    /**
     * Each value is the companion's own member, read as it is, so callers pass it straight to
     * Compose.
     */
    object Setters {
        val CONSTRUCTOR = ComposeUiNode.Constructor
        val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy
        val SET_DENSITY = ComposeUiNode.SetDensity
        val SET_LAYOUT_DIRECTION = ComposeUiNode.SetLayoutDirection
        val SET_VIEW_CONFIGURATION = ComposeUiNode.SetViewConfiguration
    }
}
