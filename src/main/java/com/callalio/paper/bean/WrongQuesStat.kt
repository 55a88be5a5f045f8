/*
 * Holds five integer counts in one record, each defaulting to zero.
 */
package com.callalio.paper.bean

data class WrongQuesStat(
    val level1: Int = 0,
    val level2: Int = 0,
    val level3: Int = 0,
    val level4: Int = 0,
    val level5: Int = 0
)
