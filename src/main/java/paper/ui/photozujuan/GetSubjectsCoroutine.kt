package paper.ui.photozujuan

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 加载科目列表。
 */
fun CameraZujuanResultViewModel.getSubjects() {
    viewModelScope.launch {
        viewModelScope.launch {
            zujuanService.getSubjectsFlow()
                .catch { it.printStackTrace() }
                .collect { bean ->
                    if (bean.code == "0") {
                        // selectedItems is replaced only when code is "0". Any other code keeps
                        // the previous items.
                        selectedItems.clear()
                        selectedItems.addAll(bean.data!!)
                    }
                }
        }
    }
}
