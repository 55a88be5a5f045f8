/*
 * Holds a difficulty's id, name and value, defaulting to zero and empty.
 */
package com.callalio.common.bean.kt

data class WrongQuesDiff(val id: Int = 0,
                         val name: String = "",
                         val value: Double = 0.toDouble())
