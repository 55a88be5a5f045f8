/*
 * Holds one entry of a paged column list, with title, times, views, image, labels, question-type
 * and bank ids, audio, price and subtitle.
 */
package com.callalio.common.bean

/**
 * Every field defaults to an empty string except labels, which is null when absent.
 */
data class ColumnPageListBean(
    val id: String = "",
    //列表标题
    val paperName: String = "",
    val createTime: String = "",
    val updateTime: String = "",
    //浏览量
    val viewsNum: String = "",
    //图片
    val urlPath: String = "",
    //标签
    val labels: String? = null,
    //一级题型id
    val oneTypeId: String = "",
    //二级题型id
    val twoTypeId: String = "",
    //二级题型名称
    val typeName: String = "",
    //题库ID
    val bankId: String = "",
    val typeColor: String = "",
    val audioUrl: String = "",
    //课程价格
    val price: String = "",
    //课程标题
    val subTitle: String = ""
)
