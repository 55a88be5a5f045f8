/*
 * Zero-argument callback that routes to the "/me/FeedbackActivity" path with two int extras: the
 * view model's subjectId, read when invoked, and this response's question id.
 */
package app.filter2

import app.lifecycle3.RouterHelper
import com.callalio.common.bean.kt.WrongQuesResponseBean

internal class FeedbackNavAction(
    private val viewModel: WrongQuesViewModel,
    private val response: WrongQuesResponseBean
) : () -> Unit {
    override fun invoke() {
        RouterHelper.getInstance().build("/me/FeedbackActivity").withInt(
            "subject_id",
            viewModel.subjectId
        )
            .withInt("QUESTION_ID", response.question.id).navigation()
    }
}
