/*
 * Handles the filter request's reply: it fills the view model's region and year lists and its
 * selected year index, and sends messages and empty replies to the state's dataError value.
 */
package app.ui.entranceexam

import com.callalio.common.bean.CommonFilterResponse
import com.callalio.common.bean.RetrofitBaseBean
import app.network2.BaseApiCallback

class FilterDataCallback(val viewModel: FilterViewModel) :
    BaseApiCallback() {
    override fun showToast(msg: String?) {

        if (msg != null) {
            viewModel.getState.dataError.value = msg
        }

    }

    override fun onSuccess(response: Any?) {

        val responseList =
            (response as RetrofitBaseBean<ArrayList<CommonFilterResponse>>).data

        // An empty or null list leaves both filter lists as they were.
        if (responseList.isNullOrEmpty()) {
            viewModel.getState.dataError.value = "数据错误"
            return
        }

        //取出地区和年份
        val area = responseList.firstOrNull { it.name == "地区" }
        val year = responseList.firstOrNull { it.name == "年份" }


        area?.let {
            if (it.items != null) {
                viewModel.getState.areaFilter.clear()
                viewModel.getState.areaFilter.addAll(area.items)
            }
        }
        year?.let {
            if (it.items != null) {
                viewModel.getState.yearFilter.clear()
                viewModel.getState.yearFilter.addAll(year.items)
            }
        }

        // Year items [a, b selected] give 1; none selected gives -1, and a missing year group
        // gives 0.
        viewModel.selectedIndex.value = year?.items?.indexOfFirst { it.selected } ?: 0
    }
}
