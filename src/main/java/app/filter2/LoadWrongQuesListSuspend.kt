/*
 * Loads one page of wrong questions and writes the result into the view model's wrong-question
 * status. The request parameters come either from the homework id alone or from the view model's
 * filter parameters, and the current page index and a fixed page size are added. Errors and
 * non-success codes set dataError, and both loading flags are cleared in every outcome. Page 1
 * replaces the accumulated question list, while any other page is appended to it.
 */
package app.filter2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/** Loads a page of wrong questions and publishes the result into the view model's status. */
suspend fun loadWrongQuesList(viewModel: WrongQuesHomeViewModel) {
    val homeworkId = viewModel.getHomeworkStatus().homeworkId.value
    // A non-blank homework id replaces all filter parameters, so homework and filter queries are
    // never combined.
    val params = if (homeworkId.isNullOrBlank()) {
        viewModel.buildFilterParams()
    } else {
        hashMapOf<String, Any>().apply {
            put("homeworkId", homeworkId)
        }
    }
    // The page index is read from the status, so the caller must set it before calling; for
    // example, page 2 with page size 10 asks for items 11 to 20.
    params["pageIndex"] = viewModel.getWrongQuesStatus().pageIndex.value
    params["pageSize"] = 10

    viewModel.paperService.loadWrongQuesList(viewModel.getSubjectId().toString(), params)
        .onStart { }
        .catch { error ->
            error.printStackTrace()
            // A failed flow clears both loading flags so a spinner does not stay on, and a null
            // message becomes an empty error.
            viewModel.getWrongQuesStatus().isLoading.value = false
            viewModel.getWrongQuesStatus().loadingMore.value = false
            viewModel.getWrongQuesStatus().dataError.value = error.message ?: ""
        }
        .collect { bean ->
            if (bean.code != "0") {
                // Any code other than "0" counts as an error, yet any data in the response is
                // still applied below.
                viewModel.getWrongQuesStatus().dataError.value = bean.msg ?: ""
            } else {
                viewModel.getWrongQuesStatus().dataError.value = ""
            }
            viewModel.getWrongQuesStatus().isLoading.value = false
            viewModel.getWrongQuesStatus().loadingMore.value = false
            // When data is null, the list and newestQuesListBean keep their previous values.
            bean.data?.let { pageBean ->
                viewModel.getWrongQuesStatus().newestQuesListBean.value = pageBean
                // The first page replaces the list, later pages are appended
                if (pageBean.pageNo == 1) {
                    viewModel.getWrongQuesStatus().quesList.clear()
                    viewModel.getWrongQuesStatus().quesList.addAll(pageBean.list)
                } else {
                    viewModel.getWrongQuesStatus().quesList.addAll(pageBean.list)
                }
            }
        }
}
