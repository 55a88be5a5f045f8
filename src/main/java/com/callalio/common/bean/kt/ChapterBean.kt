package com.callalio.common.bean.kt

import treenode.TreeNode
import treenode.TreeNodeChild
import java.io.Serializable

data class ChapterBean(val id: String = "", val name: String = "", val pid: String = "", val leaf: Boolean = false,
                       var level: Int = 0, var expand: Boolean = false, var selected: Boolean = false,
                       var parentNode: ChapterBean? = null, var children: ArrayList<ChapterBean> = ArrayList(), val updateFlag: Int = 0) : TreeNode(), Serializable {

    private var childNode: MutableList<TreeNodeChild>? = ArrayList()

    override fun hashCode() = super.hashCode()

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
    override fun getChildNode(): MutableList<TreeNodeChild>? {
        if (childNode == null) {
            childNode = ArrayList()
        }
        childNode?.clear()
        if (this.children == null) {
            this.children = ArrayList()
        }
        childNode?.addAll(this.children)
        return childNode
    }

    override fun setChildNode(childNode: MutableList<TreeNodeChild>?) {
        this.childNode = childNode
    }
}
