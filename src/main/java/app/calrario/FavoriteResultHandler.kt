/*
 * On a reply whose data is exactly true, sets the question status success toast and then schedules
 * an InputShowTask for the question. Other replies and toast text are ignored.
 */
package app.calrario

import android.os.Handler
import app.network2.BaseApiCallback
import app.text.edit.InputShowTask
import com.callalio.common.bean.RetrofitBaseBean

class FavoriteResultHandler(
    private val viewModel: CalraRioViewModel,
    private val questionId: Int?
) : BaseApiCallback() {
    override fun onSuccess(response: Any) {
        if ((response as RetrofitBaseBean<*>).data == true) {
            viewModel.quesStatus.successToastWithIcon.value = "试题已取消收藏"
            // Handler() binds to the calling thread's Looper, and the task runs 200 ms after the
            // toast is set.
            Handler().postDelayed(InputShowTask(viewModel, questionId, 1), 200L)
        }
    }

    override fun showToast(its: String) {
    }
}
