package ui.node

/** Compose's layout node's factory and setters (node.ComposeUiNode's companion), as the compiled filter rows name them. */
typealias UiNode = node.ComposeUiNode.Companion
