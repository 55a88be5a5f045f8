package androidx.appcompat.widget

import android.view.View
import com.callalio.paper.R
import com.callalio.paper.activity.KpointSelectQuesActivity

/**
 * The screens' delayed tasks, one class for several screens, chosen by kind: 11 hides
 * the knowledge-point screen's total count (llTotalShow) again; 5 asks the block puzzle for a new
 * captcha; 12 adds the paper preview's footer (OooO0o_2 kind 14).
 */
class DelayedScreenTask(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (owner as KpointSelectQuesActivity).findViewById<View>(R.id.llTotalShow)?.visibility = View.GONE
            5 -> (owner as app.ui.click.BlockPuzzleDialog).loadCaptcha()
            12 -> androidx.activity.OooO0o_2(owner, 14).run()
        }
    }
}
