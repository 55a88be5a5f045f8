/*
 * Wraps a single integer amount as a data class value, defaulting to zero.
 */
package com.callalio.common.bean

data class StoreDataBean(
    val amount: Int = 0
)
