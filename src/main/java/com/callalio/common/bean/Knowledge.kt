/*
 * Serializable, immutable pair of id and name strings, both empty by default.
 */
package com.callalio.common.bean

import java.io.Serializable

data class Knowledge(
    val id: String = "",
    val name: String = ""
) : Serializable
