/*
 * Serializable record whose string gainRate, id and name default to empty, with nullable students.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class Knowledge(
        val gainRate: String = "",
        val id: String = "",
        val name: String = "",
        val students: ArrayList<StudentStats>? = null
    ) : Serializable
