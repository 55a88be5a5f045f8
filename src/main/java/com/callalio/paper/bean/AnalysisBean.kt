package com.callalio.paper.bean

import itemtype.ItemTypeProvider

/**
 * 统计分析-首页bean
 */
data class AnalysisBean(
        val homeworks: List<Homework>? = null,
        val knowledge: Knowledge? = null,
        val wrongQuesStat: WrongQuesStat? = null,
        var knowledgeIsEmpty: Boolean? = true,
        override var itemType: Int = 0
): ItemTypeProvider
{
    /** The row under the names the analysis page builds it by. */
    constructor(
        homeworkList: List<Homework>?,
        wrongQuesStat: WrongQuesStat?,
        weakKnowledge: Knowledge?,
        type: Int,
        noWeakKnowledge: Boolean?
    ) : this(homeworkList, weakKnowledge, wrongQuesStat, noWeakKnowledge, type)
}
