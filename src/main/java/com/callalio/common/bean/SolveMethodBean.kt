/*
 * Tree node for solution methods, shown through the library's expandable-node adapter. The
 * children list feeds the adapter's child list, and equality rests on id alone.
 */
package com.callalio.common.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

data class SolveMethodBean(
    val id:Int=0,
    val name:String="",
    val parentId:Int=0,
    val qbmId:Int=0,
    val type:String="",
    var children:ArrayList<SolveMethodBean> = arrayListOf(),
    var parentNode: SolveMethodBean? = null,//父对象
    //是否被选中
    var selected:Boolean=false,
    var level:Int=0,
    var expand:Boolean=false,//是否展开
    var isClickChecked:Boolean=false,//点击选中状态
    var isChecked:Boolean=false
):BaseExpandNode(),Serializable{
    // 每次读取时按 children 重新填充
    override var childNode: MutableList<BaseNode>? = ArrayList()
        get() {
            // Each read clears this list and refills it from children, so edits made straight to
            // childNode are lost on the next read.
            if (field == null) {
                field = ArrayList()
            }
            field?.clear()
            if (children== null) {
                children= arrayListOf()
            }
            field?.addAll(children)
            return field
        }
    /**
     * Equality and hash use only id, so two nodes with id 5 but different names or selection flags
     * count as the same in sets and maps.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj is SolveMethodBean) {
            return obj.id  == id
        }
        return false
    }
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
