package app.member

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import androidx.viewpager.widget.ViewPager
import com.callalio.paper.R
import com.callalio.paper.activity.QuesDetailActivity
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

/**
 * Shared stateless listeners; every one records the click, PREVIEW does nothing more. QUES_DETAIL (the question
 * screen's error report) opens the feedback form for the question on show.
 */
class PaperRouteClickListener(private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        DataAutoTrackHelper.trackViewOnClick(view)
        when (type) {
            0 -> ARouter.getInstance().build("/me/CdkeyActivity").navigation()
            2 -> (view.context as? QuesDetailActivity)?.let {
                val question = it.quesIds[it.findViewById<ViewPager>(R.id.viewPager).currentItem]
                ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", it.subjectId)
                    .withInt("QUESTION_ID", question.toInt()).navigation()
            }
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
