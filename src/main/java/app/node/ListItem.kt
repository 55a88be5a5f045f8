package app.node

/** BaseNode under the name its callers import it by. */
typealias ListItem = com.chad.library.adapter.base.entity.node.BaseNode
