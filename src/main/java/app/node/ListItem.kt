package app.node

/** BaseNode under the name the first commit's files import it by. */
typealias ListItem = com.chad.library.adapter.base.entity.node.BaseNode
