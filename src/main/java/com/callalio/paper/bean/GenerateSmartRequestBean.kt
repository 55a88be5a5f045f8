/*
 * Serializable request settings for smart paper generation; every field has a default, so an empty
 * instance can be built.
 */
package com.callalio.paper.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Only paperDiffMode is var, and the chapter and knowledge lists default to null while quesConfig
 * starts empty.
 */
data class GenerateSmartRequestBean(
    val subjectId: Int = 0,//科目
    var paperDiffMode: Int = 0,//试卷难易模式
    val paperDiff: String = "",//难度
    val chapterIds: ArrayList<String?>? = null,//目录
    val knowledgeIds: ArrayList<String?>? = null,//考点
    val scene: String = "",//场景
    val quesConfig: ArrayList<GenerateQuesTypeBean> = ArrayList(),//试题题型以及数量
    val areaId: Int? = null,//区域id
    val formerYears: String? = null //年份
) : Serializable
