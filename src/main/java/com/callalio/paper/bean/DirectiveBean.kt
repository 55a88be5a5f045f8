/*
 * Immutable pair of an action string and a data string, compared by value.
 */
package com.callalio.paper.bean

data class DirectiveBean(
    val action: String,
    val data: String
)
