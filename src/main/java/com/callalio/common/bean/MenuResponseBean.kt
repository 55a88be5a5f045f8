/*
 * Serializable menu tree node; children holds nested nodes of the same type.
 */
package com.callalio.common.bean

import java.io.Serializable

data class MenuResponseBean(
    val children: ArrayList<MenuResponseBean> = arrayListOf(),
    val parentId: Int = 0,
    val id: String = "",
    val menuName: String = ""
) : Serializable
