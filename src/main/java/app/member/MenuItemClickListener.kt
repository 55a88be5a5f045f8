package app.member

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.MenuResponseBean
import com.callalio.common.fragment.PremiumMemberFragment
import com.callalio.common.fragment.PremiumMenuAdapter
import com.callalio.homework.R
import com.callalio.homework.activity.MatchingStudentActivity
import com.callalio.homework.activity.MatchingStudentAdapter
import com.callalio.homework.bean.StudentBean
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/**
 * A row tap, by kind:
 * 1 PLUS tab help menu row (holder, adapter, fragment, bean): the title is kept for the detail screen and the row's
 *   content is loaded (the stringLiveData3 reply opens MenuDetailActivity);
 * 2 student row of the matching screen (activity, bean, row view, adapter): the tapped student becomes the only
 *   selection; its id is what the confirm dialog (DispatchClickListener 15) submits, and Next stops looking greyed.
 */
class MenuItemClickListener(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        DataAutoTrackHelper.trackViewOnClick(v)
        when (kind) {
            1 -> {
                val fragment = third as PremiumMemberFragment
                val bean = fourth as MenuResponseBean
                fragment.helpTitle = bean.menuName
                fragment.viewModel.queryById(bean.id)
            }
            2 -> {
                val activity = first as MatchingStudentActivity
                val bean = second as StudentBean
                activity.students.forEach { it.selected = false }
                bean.selected = true
                activity.studentName = bean.id.toString()
                activity.findViewById<View>(R.id.tvNext).background = null
                (fourth as MatchingStudentAdapter).notifyDataSetChanged()
            }
        }
    }
}
