/*
 * Adds one question to the wrong-question list for a set of classes and reports the result two
 * ways: through a Boolean callback and through the view model's resultStatus fields. The extension
 * function builds the request from the subject, class ids, score and question type, then collects
 * the flow the repository returns. AddQuesToWrongCoroutine wraps that call as a suspend lambda
 * over a CoroutineScope, so it can be launched directly.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.Question
import kotlinx.coroutines.flow.catch

suspend fun CameraZujuanResultViewModel.addQuesToWrong(classBean: List<ClassBean>,score:Float,question:Question, callback: (Boolean) -> Unit) {
    // Class ids keep the order of classBean; an empty list sends an empty array.
    val classIds = arrayListOf<String>()
    for (item in classBean) {
        classIds.add(item.classId.toString())
    }
    repository.addToWrong(
        subjectId.value.toString(),
        classIds.toTypedArray(),
        score.toString(),
        question.id.toString(),
        question.type.id.toString(),
    ).catch {
        // A thrown error is handled like a failed response: the callback gets false and the fixed
        // error text is set.
        callback.invoke(false)
        resultStatus.dataError.value = "网络错误，请稍后重试"
    }.collect {
        // Only code "0" is success. The first quesList entry with the same id is marked insert,
        // and no match leaves the list as it is.
        if (it.code == "0") {
            callback.invoke(true)
            val quesItem =
                resultStatus.quesList.firstOrNull { ques -> ques.id == question.id }
            quesItem?.insert = true
            resultStatus.successToastWithIcon.value = "加入成功"
        } else {
            callback.invoke(false)
            resultStatus.dataError.value = it.msg ?: "网络错误，请稍后重试"
        }
    }
}

/**
 * The coroutine FilterScoreClickListener launches: [addQuesToWrong] of the chosen classes at the
 * chosen score rate; [callback] hears whether it went in.
 */
class AddQuesToWrongCoroutine(
    private val classes: List<ClassBean>,
    private val viewModel: CameraZujuanResultViewModel,
    private val score: Float,
    private val question: Question,
    private val callback: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.addQuesToWrong(classes, score, question, callback)
}
