/*
 * Zero-argument callback that copies the wrong-question response into a Question bean. It then
 * hands that bean to a ShareHelper for the given activity, together with share parameters built
 * from the question id, the subject id and the "QUES" type string.
 */
package app.filter2

import app.ui.click.ShareHelper
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.WrongQuesResponseBean
import java.util.ArrayList

internal class ShareWrongQuestionAction(
    private val response: WrongQuesResponseBean,
    private val activity: BaseActivity,
    private val viewModel: WrongQuesViewModel
) : () -> Unit {
    override fun invoke() {
        val question = response.question
        // Fields the response lacks are filled with zeros, empty strings, false flags, an empty
        // knowledge list and a new DiffBean.
        val kt =
            Question(
                question.id,
                0,
                question.title,
                question.quesBody,
                question.useSum,
                0,
                Question.DiffBean(),
                question.time,
                question.quesChildNum,
                Question.TypeBean(question.quesType.id, question.quesType.name, false),
                "",
                ArrayList<KnowledgeBean>(),
                question.quesAudio,
                "",
                false,
                false,
                question.isAddToBasket
            )

        // Both ids are turned into strings, and a new ShareHelper is created on every invocation.
        ShareHelper(activity).setData(
            GetShareParamsBean(
                response.question.id.toString(),
                viewModel.subjectId.toString(),
                "QUES"
            ),
            listOf(kt)
        )
    }
}
