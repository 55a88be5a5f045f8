/*
 * Opens a paper for editing in one of two ways, depending on the edit status of the current study
 * level. A status of true saves a paper with an empty body and hands the response to
 * ZuJuanCenterCallback with the same sfId and paperId. A status of false routes straight to
 * ZuJuanCenterActivity. A null status, a code other than "0" or a failed flow leads to neither
 * action.
 */
package app.calrario

import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.api.ArchiveApi
import com.callalio.common.bean.SavePaperBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import router.RouterHelper

fun CalraRioViewModel.editPaper(sfId: String, paperId: Int) {
    viewModelScope.launch {
        practiceRepository.getEditStatus(getStudyLevelIdValue())
            .onStart {
            }
            .catch {
            }.collect {
                if (it.code == "0") {
                    val status = it.data
                    if (status != null) {
                        if (status) {
                            ApiClient.create(ArchiveApi::class.java)
                                .savePaper(
                                    getStudyLevelIdValue(),
                                    SavePaperBody(null, null)
                                )
                                .enqueue(ZuJuanCenterCallback(sfId, paperId))
                        } else {
                            // The paper id is passed as a string extra, not an int, so the
                            // receiving screen must read it with the matching type.
                            RouterHelper.getInstance().create("/main/ZuJuanCenterActivity")
                                .withString("SF_ID", sfId)
                                .withString("PAPER_ID", paperId.toString())
                                .navigation()
                        }
                    }
                }
            }
    }
}
