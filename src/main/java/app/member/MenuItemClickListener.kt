package app.member

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.MenuResponseBean
import com.callalio.common.fragment.PremiumMemberFragment
import com.callalio.common.fragment.PremiumMenuAdapter
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/**
 * PLUS tab help menu row: the title is kept for the detail screen and the row's content is loaded
 * (the stringLiveData3 reply opens MenuDetailActivity).
 */
class MenuItemClickListener(
    private val holder: BaseViewHolder,
    private val adapter: PremiumMenuAdapter,
    private val fragment: PremiumMemberFragment,
    private val bean: MenuResponseBean,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        DataAutoTrackHelper.trackViewOnClick(v)
        fragment.helpTitle = bean.menuName
        fragment.viewModel.queryById(bean.id)
    }
}
