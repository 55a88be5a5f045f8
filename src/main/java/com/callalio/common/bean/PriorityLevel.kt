/*
 * Mutable, serializable holder of an optional id, name and Province, each starting null.
 */
package com.callalio.common.bean

import java.io.Serializable

data class PriorityLevel(
    var id: Int? = null,
    var name: String? = null,
    var province: Province? = null,
) : Serializable
