/*
 * Carries a single immutable event string, empty unless one is given.
 */
package com.callalio.common.bean

data class FinishTaskBean(
    val event: String = ""
)
