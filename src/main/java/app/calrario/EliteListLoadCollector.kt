/*
 * Collects one paged elite-list response into the view model's elite status. On code "0" it clears
 * the error and loading flags, copies the finished flag and the page, then replaces the list on
 * page 1 or appends to it otherwise. Any other code clears the loading flags and stores the
 * message as the error.
 */
package app.calrario

import com.callalio.common.bean.IndividualEliteBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

class EliteListLoadCollector(
    private val viewModel: CalraRioViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as RetrofitBaseBean<*>
        if (response.code == "0") {
            val state = viewModel.getEliteStatus()
            state.dataError.value = ""
            state.isLoading.value = false
            state.loadingMore.value = false
            // Null data leaves the finished flag as it is.
            (response.data as PageBean<*>?)?.finished?.let { state.finished.value = it }
            val pageBean = response.data
            if (pageBean != null) {
                state.newestEliteListBean.value = pageBean as PageBean<IndividualEliteBean>
                val pageIndex = state.pageIndex.value as Number
                // Page 1 means a fresh load, so earlier rows are dropped; with pageIndex 3, pages
                // 1 and 2 stay and page 3 is appended.
                if (pageIndex.toInt() == 1) {
                    state.eliteList.clear()
                    state.eliteList.addAll(pageBean.list as MutableList<IndividualEliteBean>)
                    return
                }
                state.eliteList.addAll(pageBean.list as MutableList<IndividualEliteBean>)
            }
        } else {
            viewModel.getEliteStatus().isLoading.value = false
            viewModel.getEliteStatus().loadingMore.value = false
            // A null message becomes an empty error string.
            viewModel.getEliteStatus().dataError.value = response.msg ?: ""
        }
    }
}
