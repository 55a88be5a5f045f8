package com.callalio.homework.bean

import com.callalio.common.bean.kt.QuestionDetail
import java.io.Serializable
import entity.ListItem

/**
 * 订正作业, ai评讲
 */
data class ConfirmAnswerBean(
    val name: String = "", //题目类型名称
    val quesItem: QuesItem? = null,
    val quesTypeIndex: Int = 0,
    var questionDetail: QuestionDetail? = null, //题目详情
    var wrongSelect: Boolean = false,   //真 - 订正错误/ai评讲错误
    var correctSelect: Boolean = false, //真 - 订正正确/ai评讲正确
    var subQues: SubQues? = null, //题组关联小题
    override val isHeader: Boolean, //判断是否是 - 小题类型头部
) : Serializable, ListItem {
    // -99: 头部条目, -100: 内容条目
    override val itemType: Int
        get() = if (isHeader) {
            -99
        } else {
            -100
        }
}
