/*
 * Fetches the subject list through MainApi and waits for the result. It replaces subjectData only
 * when the response code is "0". Errors are printed and leave the list unchanged.
 */
package paper.ui.photozujuan

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import api.ApiClient
import app.api.MainApi
import app.playback.awaitResult
import kotlinx.coroutines.launch

/**
 * 加载科目列表。
 */
fun CameraZujuanResultViewModel.getSubjects() {
    viewModelScope.launch {
        viewModelScope.launch {
            // Wrapping the single awaited call in a flow routes its exceptions to catch, which
            // skips collect.
            flow { emit(ApiClient.getInstance().getService(MainApi::class.java).getSubjects().awaitResult()) }
                .catch { it.printStackTrace() }
                .collect { bean ->
                    if (bean.code == "0") {
                        // subjectData is replaced only when code is "0". Any other code keeps
                        // the previous items.
                        subjectData.clear()
                        subjectData.addAll(bean.data!!)
                    }
                }
        }
    }
}
