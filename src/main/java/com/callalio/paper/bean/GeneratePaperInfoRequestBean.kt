/*
 * Serializable settings bundle; chapterIds, knowledgeIds and areaId may be null, while quesConfig
 * defaults to an empty GenerateQuesTypeBean list.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class GeneratePaperInfoRequestBean(
    val subjectId: Int = 0,
    val paperTitle: String = "",
    val choosePreference: Int = 0,
    val chapterIds: ArrayList<String>? = null,
    val knowledgeIds: ArrayList<String>? = null,
    val quesConfig: ArrayList<GenerateQuesTypeBean> = arrayListOf(),
    val areaId:Int? = null
) : Serializable
