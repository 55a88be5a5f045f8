/*
 * Carries one page of questions, with its counts and a flag marking the last page.
 */
package com.callalio.common.bean

data class QuestionListWithPage (

    // 题的数量
    val count: Int = 0,

    // 	试卷总数
    val total: Int = 0,

    // 是否是最后一页
    val finished: Boolean = false,

    // 空的集合
    val list: ArrayList<Question> = arrayListOf()
)
