/*
 * Requests one page of the user's elite list for the current study level, ten rows at a time, and
 * feeds the response to EliteListLoadCollector. Exceptions are printed and dropped, leaving the
 * status flags as they were.
 */
package app.calrario

import app.paper.repository.LoadMyEliteListContinuation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

suspend fun eliteListLoadCoroutine(
    viewModel: CalraRioViewModel
) {
    val body = HashMap<String, Any>()
    body["pageIndex"] = viewModel.getEliteStatus().pageIndex.value
    body["pageSize"] = 10

    val studyLevelId = viewModel.getStudyLevelIdValue()

    flow(
        LoadMyEliteListContinuation(viewModel.paperRepository, studyLevelId, body)
    ).onStart { }
        .catch { it.printStackTrace() }
        .collect(EliteListLoadCollector(viewModel))
}

/** eliteListLoadCoroutine, under the name the collection's view model calls. */
suspend fun EliteListLoadCoroutine(viewModel: CalraRioViewModel) = eliteListLoadCoroutine(viewModel)
