/*
 * Holds an optional integer id and name, both null by default.
 */
package com.callalio.common.bean

data class EliteType(
        val id: Int? = null,
        val name: String? = null
)
