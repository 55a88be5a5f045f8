/*
 * Holds an id, a name and a count, each a string that defaults to empty.
 */
package com.callalio.common.bean

data class QuesDiffStatistic(
        val id:String = "",
        val name: String = "",
        //数量
        val quesCount: String = ""
)
