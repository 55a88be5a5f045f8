/*
 * Pairs an id with a name and a value for one online test status.
 */
package com.callalio.homework.bean

data class OnlineTestStatusBean(
    val id:Int = 0,
    val name:String = "",
    val value:String = ""
)
