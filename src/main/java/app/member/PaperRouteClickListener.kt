package app.member

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/** Shared stateless listeners; every one records the click, PREVIEW and QUES_DETAIL do nothing more. */
class PaperRouteClickListener(private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        DataAutoTrackHelper.trackViewOnClick(view)
        when (type) {
            0 -> ARouter.getInstance().build("/me/CdkeyActivity").navigation()
            3 -> ARouter.getInstance().build("/paper/EliteSelectQuesActivity").navigation()
        }
    }

    companion object {
        @JvmField val CDKEY = PaperRouteClickListener(0)
        @JvmField val PREVIEW = PaperRouteClickListener(1)
        @JvmField val QUES_DETAIL = PaperRouteClickListener(2)
        @JvmField val ELITE = PaperRouteClickListener(3)
    }
}
