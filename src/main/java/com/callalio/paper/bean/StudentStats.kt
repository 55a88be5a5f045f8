/*
 * Per-student record of number, id, name and gainRate, all Strings, implementing Java
 * Serializable.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class StudentStats(
    val gainRate: String = "",
    val studentNo: String = "",
    val id: String = "",
    val name: String = ""
) : Serializable
