@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST")

package app.click2

import androidx.compose.ui.node.ComposeUiNode

/** A layout node's factory and setters (Compose's ComposeUiNode companion) under the names the photo list's loading row reads. */
object ColorSchemeKeys {
    val nodeFactory = ComposeUiNode.Constructor
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy as (Any?, Any?) -> Unit
    val setDensity = ComposeUiNode.SetDensity as (Any?, Any?) -> Unit
    val setLayoutDirection = ComposeUiNode.SetLayoutDirection as (Any?, Any?) -> Unit
    val setViewConfiguration = ComposeUiNode.SetViewConfiguration as (Any?, Any?) -> Unit
}
