/*
 * TimerTask that, each time it runs on the Timer's thread, calls checkStatus with the fragment's
 * orderNo.
 */
package app.member

import com.callalio.common.fragment.MemberFragment

import java.util.TimerTask

internal class FragmentRefreshTask(val fragment: MemberFragment) : TimerTask() {
    override fun run() {
        fragment.getMemberViewModel().checkStatus(fragment.orderNo)
    }
}
