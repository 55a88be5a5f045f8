/*
 * Recursive settings node where each entry may nest child entries; count is the only mutable
 * field.
 */
package com.callalio.paper.bean

import java.util.ArrayList

data class QuesTypeSettingBean(
    val name: String = "",
    var count: Int = 0,
    val id: String = "",
    val placeholder: String? = "",
    val selected: Boolean = false,
    val children: ArrayList<QuesTypeSettingBean>? = null
)
