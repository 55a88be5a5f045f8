package paper.ui.photozujuan

import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import app.network2.BaseApiCallback

/**
 * Handles the reply to cancelling a question's collect. Errors are ignored, and only a data value
 * of true counts as success.
 */
class CancelCollectCallback(
    private val viewModel: CameraZujuanResultViewModel,
    private val quesId: String
) : BaseApiCallback() {

    override fun showToast(message: String?) {}

    override fun onSuccess(o: Any?) {
        if ((o as RetrofitBaseBean<*>).data == true) {
            viewModel.getResultStatus().successToastWithIcon.value = "试题已取消收藏"
            // Rewrites quesList so the list shows the changed flag.
            val newList = arrayListOf<Question>()
            newList.addAll(viewModel.getResultStatus().quesList)
            newList.forEach { item ->
                if (item.id.toString() == quesId) {
                    item.setCollect(false)
                }
            }
            viewModel.getResultStatus().quesList.clear()
            viewModel.getResultStatus().quesList.addAll(newList)
        }
    }
}
