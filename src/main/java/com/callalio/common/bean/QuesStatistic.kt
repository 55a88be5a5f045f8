/*
 * Groups a Diff, a Knowledge list, two reassignable number strings, and a childTypeName that stays
 * null unless one is given.
 */
package com.callalio.common.bean

data class QuesStatistic (
        val diff:Diff = Diff(),
        val knowledges:List<Knowledge> = listOf(),
        //题号
        var quesNo:String = "",
        //题型号
        var typeNo:String ="",
        //当前题型
        val childTypeName:String? = null
)
