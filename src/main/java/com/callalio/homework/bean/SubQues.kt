package com.callalio.homework.bean

import com.callalio.common.bean.kt.QuestionDetail
import java.io.Serializable

/**
 * Every field has a default, so a no-argument constructor exists, and status starts as UN_REPLY.
 */
data class SubQues(
    val correctResult: String = "",       //正确答案
    val gainScore: Int = 0,               //学生得分
    val images: String = "",              //作答图片
    val isSelect: Int = 0,                //是否选中
    val multipleChoice: Int = 0,          //多选效验Id
    val optionNum: Int = 0,               //题目选项个数
    val replyDetailId: Int = 0,           //动态参数ID
    val result: String = "",              //作答结果
    val score: Double = 0.0,              //题目分数
    val status: String = "UN_REPLY",      //阅卷状态
    val subQuesId: Int = 0,               //子题目Id
) : Serializable {
    /** The marking page's number of the question and the question it belongs to, set once loaded. */
    var quesNumber: Int = 0
    var quesDetail: QuestionDetail? = null
}
