package com.callalio.me.activity

import android.widget.EditText
import app.click.LifecycleBinder
import app.viewmodel.ApiViewModel
import com.callalio.common.bean.kt.FeedbackRequestBean
import com.callalio.me.R

/**
 * Sends the feedback with the uploaded picture's address: a question's correction (its error
 * type) when there is a question, else a product suggestion under the title typed in. The reply
 * reaches the screen through booleanLiveData8.
 */
fun ApiViewModel.requestFeedback(activity: FeedbackActivity, questionId: Int, questionType: Int, feedbackType: String,
                                 imageUrl: String, description: String) {
    val api = repo?.api ?: return
    val call = if (questionId > 0) {
        api.rectifyFeedbackQuestion(FeedbackRequestBean(questionId, feedbackType, null, listOf(imageUrl), description))
    } else {
        val title = activity.findViewById<EditText>(R.id.etTitle).text.toString()
        api.useFeedbackSuggestion(FeedbackRequestBean(null, null, null, listOf(imageUrl), description, title))
    }
    LifecycleBinder.bindLifecycle(booleanLiveData8, call)
}
