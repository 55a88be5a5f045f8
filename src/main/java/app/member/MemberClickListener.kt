package app.member

import android.view.View
import app.util8.PrefsHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.fragment.MemberFragment

/**
 * Member page clicks: kind 0 opens the order bill, kind 1 starts paying for the chosen goods (the
 * member-permission check answers with the pay sheet; logged out, one-key login opens instead).
 */
class MemberClickListener(private val fragment: MemberFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ARouter.getInstance().build("/me/MyOrderActivity").navigation()
            else -> if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
                fragment.getMemberViewModel().checkMemberPermission()
            } else {
                (fragment.activity as? BaseActivity)?.startVerifyLogin()
            }
        }
    }
}
