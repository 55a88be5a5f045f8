/*
 * One stateless shared instance; each call reads question.id and converts it with toString.
 */
package ui.paperinfo

import com.callalio.common.bean.Question

/**
 * 返回题目 id 的字符串形式
 */
object PaperViewModel : (Question) -> String {
    override fun invoke(question: Question): String {
        return question.id.toString()
    }
}
