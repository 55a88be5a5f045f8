/*
 * Handles the reply to a collect request. When the data is true, it raises the success toast and
 * marks the matching question in the shared list as collected, while showToast stays empty.
 */
package paper.ui.photozujuan

import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import app.network2.BaseApiCallback

class CollectQuesCallback(
    private val viewModel: CameraZujuanResultViewModel,
    private val collectBean: QuesCollectBean
) : BaseApiCallback() {

    override fun showToast(message: String?) {}

    override fun onSuccess(o: Any?) {
        if ((o as RetrofitBaseBean<*>).data == true) {
            viewModel.getResultStatus().successToastWithIcon.value = "已收藏至\"我的-个人题库\"中"
            val newList = arrayListOf<Question>()
            newList.addAll(viewModel.getResultStatus().quesList)
            newList.forEach { item ->
                if (item.id == collectBean.quesId) {
                    item.setCollect(true)
                }
            }
            // The questions are the same objects, so clearing and re-adding is what changes the
            // list itself for its observers.
            viewModel.getResultStatus().quesList.clear()
            viewModel.getResultStatus().quesList.addAll(newList)
        }
    }
}
