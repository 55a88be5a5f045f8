/*
 * Holds an integer id and a selection flag, defaulting to zero and false.
 */
package com.callalio.common.bean

data class BasketBean(val id: Int = 0, val selected: Boolean = false)
