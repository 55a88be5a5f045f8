/*
 * Handles the textbook response for a TextbookPopupWindow. A non-empty list replaces textbookList,
 * and the adapter is then redrawn. A null or empty list, or a failure reported through showToast,
 * shows the load-error toast instead.
 */
package app.popup

import androidx.appcompat.app.AppCompatActivity
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.TextbookResponse

class TextbookRequestCallback(private val selector: TextbookPopupWindow) : BaseApiCallback() {

    override fun onSuccess(data: Any) {
        val response = data as RetrofitBaseBean<List<TextbookResponse>>
        if (response.data != null && !response.data.isEmpty()) {
            selector.textbookList.clear()

            // The unchecked all-textbooks entry with id 0 is added first, so it sits at index 0.
            // The popup's tap handler reads that index as textbookList[0].
            if (selector.showAllOption == true) {
                val allOption = TextbookResponse()
                allOption.id = 0
                allOption.name = "全部教材"
                allOption.pid = 0
                allOption.isChecked = false
                selector.textbookList.add(allOption)
            }

            selector.textbookList.addAll(response.data)
            selector.textbookAdapter.notifyDataSetChanged()


        } else {
            // mContext must be an AppCompatActivity for this cast to succeed.
            LoadingDialogs.showToast(selector.mContext as AppCompatActivity, selector.mContext.getString(R.string.load_data_error), 3)
        }
    }

    override fun showToast(message: String) {
        LoadingDialogs.hideLoading()
        LoadingDialogs.showToast(selector.mContext as AppCompatActivity, selector.mContext.getString(R.string.load_data_error), 3)
    }
}
