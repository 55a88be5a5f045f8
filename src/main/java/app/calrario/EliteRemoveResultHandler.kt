/*
 * Handles the API reply to an elite removal. When the response data is exactly true, it removes
 * the matching entry from the view model's elite list and posts a success toast. Any other reply
 * changes nothing.
 */
package app.calrario

import app.network2.BaseApiCallback
import com.callalio.common.bean.IndividualEliteBean
import com.callalio.common.bean.RetrofitBaseBean

class EliteRemoveResultHandler(
    private val viewModel: CalraRioViewModel,
    private val eliteId: Int
) : BaseApiCallback() {
    override fun onSuccess(response: Any) {
        if ((response as RetrofitBaseBean<*>).data == true) {
            // The first item whose id equals eliteId is picked; items with a null id never match,
            // and no match yields null, so the following remove finds nothing to drop.
            val element = viewModel.eliteStatus.eliteList.find { listItem ->
                listItem.id?.let { it == eliteId } ?: false
            }
            (viewModel.eliteStatus.eliteList as MutableCollection<IndividualEliteBean?>).remove(element)
            viewModel.eliteStatus.successToastWithIcon.value = "删除成功"
        }
    }

    /**
     * Left empty, so this handler shows no text of its own.
     */
    override fun showToast(its: String) {
    }
}
