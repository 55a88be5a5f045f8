/*
 * Serializable pair of a name and an integer count, defaulting to empty and zero.
 */
package com.callalio.common.bean

import java.io.Serializable

data class QuesTypeStatistics(
        //题型名
        val name:String = "",
        //数量
        val quesCount:Int = 0

):Serializable
