package listener

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/**
 * Opens the paper a question comes from. Kind 1 gets the question view and a QuesDetailResponse
 * and uses its first valid source; kind 17 gets the source itself.
 */
class PaperSourceClickListener(private val first: Any?, private val second: Any?, private val kind: Int) :
    View.OnClickListener {

    constructor(source: Question.PaperSourceBean, kind: Int) : this(source, null, kind)

    override fun onClick(v: View) {
        DataAutoTrackHelper.trackViewOnClick(v)
        val source = when (kind) {
            1 -> (second as QuesDetailResponse).paperSources.firstOrNull { it.isValid }
            else -> first as Question.PaperSourceBean
        } ?: return
        // A non-numeric id opens nothing.
        val paperId = source.id.toIntOrNull() ?: return
        ARouter.getInstance().build("/paper/PaperDetailActivity").withInt("PAPER_ID", paperId).navigation()
    }
}
