/*
 * API callback that appends the items of the first filter in a successful response to the view
 * model's paper list; its toast hook only hides the loading dialog.
 */
package app.calrario

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.FilterBean

class FilterLoadCallback(
    private val viewModel: CalraRioViewModel
) : BaseApiCallback() {
    override fun onSuccess(result: Any?) {
        val baseBean = result as RetrofitBaseBean<*>
        val dataList = baseBean.data as List<*>?
        val filterBean = dataList?.get(0) as FilterBean?
        val items = filterBean?.items
        if (items != null) {
            viewModel.paperList.addAll(items)
        }
    }

    override fun showToast(message: String?) {
        LoadingDialogs.hide()
    }
}
