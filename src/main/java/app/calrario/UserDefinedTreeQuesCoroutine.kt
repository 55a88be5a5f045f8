/*
 * Sends the current user, study level, question and tree ids to the repository's user-defined-tree
 * request and passes the response to TreeQuesMoveCallback; errors are swallowed without any
 * message.
 */
package app.calrario

import app.paper.repository.LoadUserDefinedTreeQuesCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun userDefinedTreeQuesCoroutine(
    viewModel: CalraRioViewModel
) {
    val userId = viewModel.userId.value
    // The study level and question ids are sent as strings.
    val studyLevelId = viewModel.getStudyLevelIdValue().toString()
    val quesId = viewModel.quesId.value.toString()
    val treeId = viewModel.treeId.value

    flow(
        LoadUserDefinedTreeQuesCoroutine(viewModel.paperRepository, userId, studyLevelId, quesId, treeId)
    ).catch { }
        .collect(TreeQuesMoveCallback(viewModel))
}
