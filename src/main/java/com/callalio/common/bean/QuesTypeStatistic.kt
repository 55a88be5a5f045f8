/*
 * Holds a name and a count, both strings that default to empty.
 */
package com.callalio.common.bean

data class QuesTypeStatistic (
        //类型名
        val name: String = "",
        //数量
        val quesCount: String = ""
)
