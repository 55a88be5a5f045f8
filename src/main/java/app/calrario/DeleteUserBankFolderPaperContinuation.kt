/*
 * Sends a delete request for the user's bank folders and papers, then updates local state from the
 * response. Only a code of "0" with data true counts as success. On success, matching entries are
 * dropped from the shared paper list, a success toast is shown and the selection is cleared. After
 * 200 ms the move-request-complete flag is raised. A failing flow ends in the empty catch, so
 * nothing changes locally.
 */
package app.calrario

import android.os.Handler
import androidx.lifecycle.viewModelScope
import com.callalio.paper.bean.UserBankFolderPaperBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun CalraRioViewModel.deleteUserBankFolderPaper(deleteBody: UserBankFolderPaperBody,folderIds: List<Int>?, paperIds: List<Int>?) {
    viewModelScope.launch {
        paperRepository.deleteUserBankFolderPaper(getUserId(), deleteBody)
            .onStart {
            }
            .catch {
            }.collect {
                if (it.code == "0") {

                    val status = it.data
                    if (status == true) {
                        // The list, toast and selection are touched only when at least one id list
                        // is non-empty.
                        if ((folderIds?.isNotEmpty() == true) || (paperIds?.isNotEmpty() == true)) {
                            setRefresh(false)
                            // Folder ids are matched against paper ids in the same list, so both
                            // kinds of item share one id space there.
                            folderIds?.forEach {
                                val find = paperState.paperList.find { paper ->
                                    paper.id == it
                                }
                                paperState.paperList.remove(find)
                                " folderIds = $find "
                            }

                            paperIds?.forEach {
                                val find = paperState.paperList.find { paperContentBean ->
                                    paperContentBean.id == it
                                }
                                paperState.paperList.remove(find)
                                " paperIds = $find "

                            }

                            paperState.successToastWithIcon.value="删除成功"
                            paperState.selectedPaperList.clear()

                        }

                        // This runs for any true response, even with both id lists empty or null,
                        // so observers learn the request finished either way.
                        Handler().postDelayed({
                            _moveRequestComplete.value = true
                        },200L)

                    }
                }
            }
    }
}
