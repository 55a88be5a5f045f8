package com.callalio.homework.bean

import com.callalio.common.bean.Question
import com.callalio.common.bean.QuestionWithTypeListBean

/**
 * 作业试卷详情
 */
data class HomeworkDetailBean(
    val sheetHtml: String = "",

    val paperXmlId: String = "",

    val pdfUrl: String = "",

    val zipUrl: String = "",

    val quesList: ArrayList<QuesListBean> = arrayListOf(),

    val structures: ArrayList<QuestionWithTypeListBean<Question>> = arrayListOf()
)
