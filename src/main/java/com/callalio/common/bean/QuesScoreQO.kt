package com.callalio.common.bean

import java.io.Serializable

/**
 * subQuesScore defaults to an empty list, never null; ids default to 0.
 */
data class QuesScoreQO (
    //题目id
    val quesId:Int = 0,
    //选择的标准
    val selectType:Int = 0,
    //题目分类名称
    val quesTypeName:String = "",
    //题目分类id
    val quesTypeId:Int = 0,
    //题目分值
    val subQuesScore: List<SubQuesScore> = listOf()

):Serializable {
    /** A question by its id as a reply lists it, with its sub-questions' scores (the summer challenge's questions). */
    constructor(quesId: String, childQuesScoreList: List<SubQuesScore>) : this(quesId.toInt(), subQuesScore = childQuesScoreList)
}
