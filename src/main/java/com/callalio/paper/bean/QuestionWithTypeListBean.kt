package com.callalio.paper.bean

/**
 * 选题单
 */
data class QuestionWithTypeListBean<T>(
    val choice: Boolean,    //是否选择题
    val name: String,       //题型 名字
    val id: String?,     //题型的id
    val list: ArrayList<T>,    //题目列表
)
