/*
 * Places the question-cart float view on SearchPaperQuesActivity from the measured bounds of the
 * vp_content pager, so it has to run after layout. showFloatView gets the basket count and a start
 * point at 85% of the pager's right and bottom. It also gets drag limits from the pager's sides,
 * the shared screenHeight value and the display height, plus QuesCartClickAction for clicks.
 */
package app.paper.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.callalio.paper.R
import com.callalio.paper.activity.SearchPaperQuesActivity

class PopupLayoutRunnable(
    val host: SearchPaperQuesActivity,
    val screenHeight: kotlin.jvm.internal.Ref.FloatRef,
) : Runnable {
    override fun run() {
        val activity = host
        val h = screenHeight
        val size = activity.basketQuesIds.size
        // Example: a right edge of 1080 and a bottom of 1800 give 918 and 1530, truncated by
        // toInt.
        val horizontalRightMargin =
            (activity.findViewById<ViewPager>(R.id.vp_content).getRight() * 0.85).toInt()
        val verticalBottomMargin =
            (activity.findViewById<ViewPager>(R.id.vp_content).getBottom() * 0.85).toInt()
        val leftLimit = activity.findViewById<ViewPager>(R.id.vp_content).getLeft()
        val topLimit = h.element.toInt()
        val rightLimit = activity.findViewById<ViewPager>(R.id.vp_content).getRight()
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(dm)
        val bottomLimit = dm.heightPixels
        activity.showFloatView(
            activity,
            size,
            horizontalRightMargin,
            verticalBottomMargin,
            leftLimit,
            topLimit,
            rightLimit,
            bottomLimit,
            QuesCartClickAction(activity)
        )
    }
}
