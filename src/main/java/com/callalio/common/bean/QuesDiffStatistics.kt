/*
 * Serializable record of an integer id, a name, an integer count and a value string.
 */
package com.callalio.common.bean

import java.io.Serializable

data class QuesDiffStatistics(
    val id:Int = 0,
    val name: String = "",
    //数量
    val quesCount: Int = 0,
    val value:String = ""
):Serializable
