/*
 * Immutable id-and-name pair; both default to empty strings and it is Serializable.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class QuesType(
    val id: String = "",
    val name: String = ""
) : Serializable
