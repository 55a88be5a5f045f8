package clicks

import android.view.View
import com.callalio.me.activity.MemberActivity

/** The PLUS page's rights text (kind 27): the PLUS page. */
class DialogClickListener(private val activity: MemberActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = activity.showPlusFragment(activity.plusMembers, activity.coupons)
}
