package com.callalio.paper.bean

/**
 * 智能选卷----生成试卷
 * 根据 模板xml 和 题目单(下面list是用来转题目xml的wrapper)
 */
data class SmartPaperBean<T>(
    val title: String,      //试卷title
    val paperXml: String? = null,    //template模板xml文件content,即整套xml字符串
    val list: ArrayList<QuestionWithTypeListBean<T>> //题目单
)
