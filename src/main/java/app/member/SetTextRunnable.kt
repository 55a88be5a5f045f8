package app.member

import android.widget.TextView
import com.callalio.common.R
import com.callalio.common.fragment.MemberFragment

/** Puts the coupon text on the member tab's coupon line: kind 0 ENJOY (textView4), 1 UENJOY (tv_discount_message). */
class SetTextRunnable(private val fragment: MemberFragment, private val text: String, private val kind: Int) : Runnable {
    override fun run() {
        val id = if (kind == 0) R.id.textView4 else R.id.tv_discount_message
        (fragment.findCachedView(id) as TextView?)?.text = text
    }
}
