/*
 * Holds a selectable filter option that can nest child options and be copied.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class FilterItemBean(
    val placeholder: String = "",
    override var selected: Boolean = false,
    val children: MutableList<FilterItemBean>? = null,
    override val id: String = "",
    override val name: String = ""
) : CommonFilterBean, Cloneable, Serializable {

    public override fun clone(): FilterItemBean {
        // Object.clone copies fields shallowly, so the copy shares the original's children list.
        return super.clone() as FilterItemBean
    }
}
