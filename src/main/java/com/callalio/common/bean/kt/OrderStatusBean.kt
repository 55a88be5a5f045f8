/*
 * Immutable value pairing a status string with a name and a selected flag.
 */
package com.callalio.common.bean.kt

data class OrderStatusBean(val status: String,
                           val name: String,
                           val selected: Boolean)
