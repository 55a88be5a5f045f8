/*
 * Serializable grade entry; only selected is mutable, and educational must be passed in.
 */
package com.callalio.common.bean

import java.io.Serializable

data class GradeBean(
    val id: String = "",
    val name: String = "",
    val educational: Int?,
    var selected: Boolean = false
) : Serializable
