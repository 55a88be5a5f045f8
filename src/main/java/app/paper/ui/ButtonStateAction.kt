/*
 * Puts a button of the elite detail screen into its active state: it enables and shows the view,
 * sets the image when a resource is given, darkens text views and attaches a new toggle listener
 * bound to the activity.
 */
package app.paper.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.callalio.paper.R
import com.callalio.paper.activity.EliteDetailActivity

class ButtonStateAction(
    private val activity: EliteDetailActivity
) : (View, Int?) -> Unit {

    override fun invoke(view: View, resId: Int?) {
        view.isEnabled = true
        // Shown, as item_question keeps 练一练 and 相似题 hidden where no list acts on them.
        view.visibility = View.VISIBLE
        // A null resId keeps the image the view already has.
        if (view is ImageView && resId != null) {
            view.setImageResource(resId)
        }
        if (view is TextView) {
            view.setTextColor(
                ContextCompat.getColor(activity, R.color.color_333)
            )
        }
        view.setOnClickListener(
            EliteDetailToggleListener(activity, 1)
        )
    }
}
