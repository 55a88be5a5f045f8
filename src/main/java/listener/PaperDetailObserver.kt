/*
 * Turns a paper detail reply into the fragment's screen: a success fills the header and then the
 * question list, while an empty body, a missing question list or a failure message ends on the
 * fragment's error view. Both paths do nothing once the fragment is no longer added, and close the
 * floating loader first.
 */
package listener

import app.network2.BaseApiCallback
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.fragment.PaperDetailFragment

/** Paper detail for a guest (no permission request): header, questions and collect state. */
open class PaperDetailObserver(private val fragment: PaperDetailFragment) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        if (!fragment.isAdded) return
        fragment.closeFloat()
        val detail = (data as RetrofitBaseBean<*>?)?.data as PaperDetailResponse?
        if (detail == null) {
            fragment.showErrorMsg(fragment.getString(R.string.common_data_error))
            return
        }
        // The header is set before the question list is checked, so a missing list shows the error
        // view over a filled header.
        fragment.setPaperUI(detail)
        if (detail.structuredQuesList != null) {
            // fresh counts only when it is exactly true; a null passes false.
            fragment.setQuesAdapterData(detail.fresh == true, detail.structuredQuesList)
        } else {
            fragment.showErrorMsg(fragment.getString(R.string.common_data_error))
        }
    }

    override fun showToast(msg: String?) {
        if (!fragment.isAdded) return
        fragment.closeFloat()
        fragment.showErrorMsg(msg)
    }
}

/** Same as PaperDetailObserver for a paper of the user's own bank. */
class UserBankPaperObserver(fragment: PaperDetailFragment) : PaperDetailObserver(fragment)
