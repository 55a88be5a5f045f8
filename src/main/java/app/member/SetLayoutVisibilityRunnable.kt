package app.member

import android.view.View
import com.callalio.common.R
import com.callalio.common.fragment.ExclusiveMemberFragment

/** Shows or hides the ENJOY tab's coupon line (rl_member_tip). */
class SetLayoutVisibilityRunnable(private val fragment: ExclusiveMemberFragment, private val visible: Boolean) : Runnable {
    override fun run() {
        fragment.findCachedView(R.id.rl_member_tip)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
