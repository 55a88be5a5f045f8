/*
 * Loads the class list for one eduId. It clears the initialized flag on both failure and response,
 * and it replaces classList only on code "0".
 */
package paper.ui.photozujuan

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 加载班级列表。
 */
fun CameraZujuanResultViewModel.loadClassList(eduId: String) {
    viewModelScope.launch {
        zujuanService.loadClassListFlow(eduId)
            .catch {
                // The flag is reset here as well, so a failed load does not leave it set.
                initialized = false
                it.printStackTrace()
            }
            .collect { bean ->
                initialized = false
                // Any other code keeps the previous classes.
                if (bean.code == "0") {
                    classList.clear()
                    classList.addAll(bean.data!!)
                }
            }
    }
}
