/*
 * Deletes wrong questions by ids for the current subject, then removes the matching entry from
 * quesList and posts a success toast.
 */
package app.filter2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun WrongQuesViewModel.WrongQuesDeleteCoroutine(ids: String) {
    paperService.deleteWrongQuestion(
        ids, subjectId.toString()
    ).onStart {
    }.catch {
        // Errors are ignored
    }.collect {
        if (it.isSuccess) {
            // The whole ids string must equal one item's id.
            wrongQuesStatus.quesList.find { item -> item.id.toString() == ids }
                .let { item -> wrongQuesStatus.quesList.remove(item) }
            wrongQuesStatus.successToast.value = "删除成功"
        }
    }
}
