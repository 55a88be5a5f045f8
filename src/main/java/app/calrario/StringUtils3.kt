/*
 * Opens the feedback screen through ARouter for a question, passing the view model's current
 * subject id and the question's id as extras.
 */
package app.calrario

import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.Question

class StringUtils3(private val viewModel: CalraRioViewModel) {

    operator fun invoke(question: Question) {
        ARouter.getInstance().build("/me/FeedbackActivity")
            .withInt("subject_id", viewModel.getSubjectIdValue())
            .withInt("QUESTION_ID", question.id)
            .navigation()
    }
}
