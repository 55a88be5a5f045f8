/*
 * Deletes a user bank folder through the repository. On response code "0" it removes the matching
 * paper from both the selection and the list, sets a success toast, then posts a delayed runnable.
 */
package app.calrario

import android.os.Handler
import app.fragment.handlers.IndexedRunnable
import app.paper.repository.DeleteUserBankFolderCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal suspend fun CalraRioViewModel.deleteFolder(userBankId: String, position: Int) {
    val studyLevelId = studyLevelIdValue.toString()
    flow(DeleteUserBankFolderCoroutine(paperRepository, studyLevelId, userBankId))
        .onStart { }
        .catch { }
        .collect { response ->
            if (response.code == "0") {
                val paperList = quesStatusAll.paperList
                // Ids are matched by their string form. If nothing matches, target stays null and
                // both removals leave the lists unchanged.
                val target = paperList.firstOrNull { it.id.toString() == userBankId }
                if (target in quesStatusAll.selectedPaperList) {
                    quesStatusAll.selectedPaperList.remove(target)
                }
                paperList.remove(target)
                quesStatusAll.successToastWithIcon.value = "删除成功"
                // Runs 200 ms later on the calling thread's looper, after the toast value is set.
                Handler().postDelayed(IndexedRunnable(this, position, 1), 200L)
            }
        }
}
