/*
 * Holds one wrong-question record as four strings, with the score rate kept as text.
 */
package com.callalio.paper.bean

data class WrongQuesInsertQO(
    val gainRate: String = "",  //答题得分率
    val quesId: String = "",  //题目ID
    val quesTypeId: String = "",  //题目最小分类ID
    val createTime: String = ""
)
