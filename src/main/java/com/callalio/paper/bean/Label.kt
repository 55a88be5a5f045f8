/*
 * Plain id and name pair, not Serializable, defaulting to zero and empty.
 */
package com.callalio.paper.bean

data class Label(
    val id: Int = 0,
    val name: String = ""
)
