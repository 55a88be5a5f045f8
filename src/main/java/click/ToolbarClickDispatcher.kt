package click

import android.view.View
import com.callalio.common.base.BaseActivity
import com.callalio.paper.activity.KpointSelectQuesActivity
import navigation.CollectionUtils

/**
 * The knowledge-point list's toolbar taps by kind. 22 is the right text: the user's own questions,
 * once signed in; otherwise sign-in first, and pendingAction 6 opens them after it.
 */
class ToolbarClickDispatcher(private val activity: KpointSelectQuesActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            22 -> if (activity.loggedIn) {
                CollectionUtils.startActivity("/paper/CalraRioActivity", "collect_type", 0)
            } else {
                activity.pendingAction = 6
                BaseActivity.startVerifyLogin(activity)
            }
        }
    }
}
