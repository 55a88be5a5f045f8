/*
 * Runs a batch delete of user bank questions as a flow and applies the result to the view model.
 * The start hook does nothing, and the error handler drops any thrown error, so a failed request
 * leaves the list, the selection and edit mode unchanged. On a successful reply the collector
 * removes the deleted ids from the question list and shows a success toast. It then clears the
 * selection and turns edit mode off after a short delay.
 */
package app.calrario

import android.os.Handler
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.UserBankFolderPaperBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class DeleteBatchCoroutine(
    private val viewModel: CalraRioViewModel,
    private val requestBody: UserBankFolderPaperBody,
    private val quesIds: List<Int>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.paperRepository.deleteUserBankQuesBatchCoroutine(
            userId = viewModel.userId,
            requestBody = requestBody
        ).onStart(DeleteBatchInnerCoroutine())
            .catch(DeleteBatchErrorCoroutine())
            .collect(DeleteBatchResultCollector(viewModel, quesIds))
    }

    class DeleteBatchResultCollector(
        private val viewModel: CalraRioViewModel,
        private val quesIds: List<Int>?
    ) : FlowCollector<RetrofitBaseBean<Boolean>> {
        override suspend fun emit(value: RetrofitBaseBean<Boolean>) {
            // A reply counts as success only when code is "0" and data is true; any other reply is
            // ignored and shows nothing.
            if (value.code == "0" && value.data == true) {
                viewModel.isLoading = false
                // When quesIds is null nothing is removed, and ids not found in the list are
                // skipped.
                quesIds?.forEach { id ->
                    viewModel.paperListLive.quesList.find { it.id == id }?.let { bean ->
                        if (viewModel.paperListLive.quesList.contains(bean)) {
                            viewModel.paperListLive.quesList.remove(bean)
                        }
                    }
                }
                viewModel.paperListLive.successToastWithIcon.value = "删除成功"
                viewModel.paperListLive.selectedQuesList.clear()
                // Edit mode is turned off 200 ms later on the calling thread's looper, after the
                // list and the selection have already changed.
                Handler().postDelayed(Runnable {
                    viewModel.isEdit.value = false
                }, 200L)
            }
        }
    }

    class DeleteBatchInnerCoroutine : suspend (FlowCollector<RetrofitBaseBean<Boolean>>) -> Unit {
        // nothing to do when the request starts
        override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<Boolean>>) {
        }
    }

    class DeleteBatchErrorCoroutine : suspend (FlowCollector<RetrofitBaseBean<Boolean>>, Throwable) -> Unit {
        // request errors are swallowed
        override suspend fun invoke(collector: FlowCollector<RetrofitBaseBean<Boolean>>, cause: Throwable) {
        }
    }
}
