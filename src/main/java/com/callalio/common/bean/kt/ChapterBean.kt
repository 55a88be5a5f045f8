package com.callalio.common.bean.kt

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

data class ChapterBean(val id: String = "", val name: String = "", val pid: String = "", val leaf: Boolean = false,
                       var level: Int = 0, var expand: Boolean = false, var selected: Boolean = false,
                       var parentNode: ChapterBean? = null, var children: ArrayList<ChapterBean> = ArrayList(), val updateFlag: Int = 0) : BaseNode(), Serializable {

    private var nodes: MutableList<BaseNode>? = ArrayList()

    /** expand under the name the home page's chapter tree sets. */
    var expanded: Boolean
        get() = expand
        set(value) { expand = value }

    /** expand, as the chapter list reads it. */
    val isExpanded: Boolean
        get() = expand

    /** How many questions stand under the node (the personal bank's tree gives it; 0 where a tree does not). */
    var quesCount: Int = 0

    override fun hashCode() = id.hashCode()

    /**
     * Chapters are equal when their ids match, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ChapterBean) {
            return other.id == this.id
        }
        return false
    }

    /**
     * Rebuilt from children on every call, so edits to the returned list or a list passed to
     * setChildNode are lost.
     */
    override val childNode: MutableList<BaseNode>?
        get() {
            if (nodes == null) {
                nodes = ArrayList()
            }
            nodes?.clear()
            if (this.children == null) {
                this.children = ArrayList()
            }
            nodes?.addAll(this.children)
            return nodes
        }

    fun setChildNode(childNode: MutableList<BaseNode>?) {
        this.nodes = childNode
    }
}
