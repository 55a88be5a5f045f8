/*
 * Deletes a user bank paper through the repository. On response code "0" it removes the matching
 * paper from the list, sets a success toast and posts a delayed runnable; the selection is left
 * untouched.
 */
package app.calrario

import android.os.Handler
import support.IntActionRunnable
import app.paper.repository.DeleteUserBankPaperCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal suspend fun CalraRioViewModel.deletePaper(userBankId: String, position: Int) {
    val studyLevelId = studyLevelIdValue.toString()
    flow(DeleteUserBankPaperCoroutine(paperRepository, studyLevelId, userBankId))
        .onStart { }
        .catch { }
        .collect { response ->
            if (response.code == "0") {
                val paperList = quesStatusAll.paperList
                // Ids are matched by their string form; a null target leaves the list unchanged.
                val target = paperList.firstOrNull { it.id.toString() == userBankId }
                paperList.remove(target)
                quesStatusAll.successToastWithIcon.value = "删除成功"
                Handler().postDelayed(
                    IntActionRunnable(this, position, 2),
                    200L
                )
            }
        }
}
