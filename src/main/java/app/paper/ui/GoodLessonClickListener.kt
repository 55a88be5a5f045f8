/*
 * Click handler for GoodLessonActivity whose behaviour depends on the mode given at construction.
 * Mode 0 closes the activity. Any other value highlights the mTvScene and mIvScene header and
 * opens a FilterPopupWindow of the activity's scenes, anchored under mTabFilter. Each click is
 * reported to DataAutoTrackHelper before anything else happens.
 */
package app.paper.ui

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.popup.FilterPopupWindow
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.paper.R
import com.callalio.paper.activity.GoodLessonActivity
import androidx.core.content.ContextCompat

class GoodLessonClickListener(
    private val activity: GoodLessonActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                DataAutoTrackHelper.trackViewOnClick(v)
                activity.finish()
            }
            else -> {
                DataAutoTrackHelper.trackViewOnClick(v)
                (activity.findCachedView(R.id.mTvScene) as AppCompatTextView)
                    .setTextColor(ContextCompat.getColor(activity, R.color.color_2882FE))
                (activity.findCachedView(R.id.mIvScene) as AppCompatImageView)
                    .setImageResource(R.drawable.up_arr)
                val filterPopUpWindow = FilterPopupWindow(activity, activity.scenes)
                // Scene picks are routed to SceneSelectListener, and dismissal goes to
                // TextbookDismissListener with argument 0; both are bound to the same activity.
                filterPopUpWindow.listener = SceneSelectListener(activity)
                filterPopUpWindow.setOnDismissListener(
                    TextbookDismissListener(activity, 0)
                )
                val mask = activity.findCachedView(R.id.mTabFilter) as ConstraintLayout
                if (!filterPopUpWindow.isShowing()) {
                    val wr = activity
                        .getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    val px = wr!!.getDefaultDisplay().getWidth() - 200
                    // An exception from showing the popup is printed and not rethrown.
                    try {
                        filterPopUpWindow.showAsDropDown(mask, px, 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    filterPopUpWindow.dismiss()
                }
            }
        }
    }
}
