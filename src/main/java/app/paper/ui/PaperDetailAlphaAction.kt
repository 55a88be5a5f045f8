/*
 * Drives the detail page's top bar from an alpha value. The nav background opacity follows the
 * value, and at a 0.3 threshold the tab text, share icon, back icon and collect icon switch
 * between white and black. Nothing happens when there is more than one tab title.
 */
package app.paper.ui

import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.callalio.common.view.CommonTextTabLayout
import com.callalio.paper.activity.PaperDetailActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class PaperDetailAlphaAction(
    private val activity: PaperDetailActivity
) : (Any?) -> Unit {
    override fun invoke(alpha: Any?) {
        // A null or non-numeric argument makes this cast throw.
        val alphaValue = (alpha as Number).toFloat()
        if (activity.tabTitles.size > 1) {
            return
        }
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other users of the same drawable. A value of 0.5 maps to 127 because toInt truncates
        // 127.5.
        val background = activity.findViewById<ConstraintLayout>(R.id.cl_nav).background.mutate()
        background.alpha = (alphaValue * 255).toInt()
        var index = 0
        // Only values strictly above 0.3 select the white set; exactly 0.3 still gets black.
        if (alphaValue > 0.3f) {
            // The title value is unused; the loop only advances index. With at most one title,
            // only tab 0 is recolored.
            for (title in activity.tabTitles) {
                val tab = activity.findViewById<CommonTextTabLayout>(R.id.ctab_layout)
                    .getTabTextView(index++)
                tab?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
            }
            activity.findViewById<ImageButton>(R.id.ibShared)
                .setImageResource(R.drawable.ic_shared_white)
        } else {
            for (title in activity.tabTitles) {
                val tab = activity.findViewById<CommonTextTabLayout>(R.id.ctab_layout)
                    .getTabTextView(index++)
                tab?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.black
                    )
                )
            }
            activity.findViewById<ImageButton>(R.id.ibShared)
                .setImageResource(R.drawable.ic_shared_black)
        }
        // The tinted drawable is set back on the view so the new tint shows; a view with no
        // drawable is skipped.
        activity.findViewById<AppCompatImageView>(R.id.ivBack).drawable?.apply {
            if (alphaValue > 0.3f) {
                DrawableCompat.setTint(
                    this@apply,
                    activity.resources.getColor(R.color.icon_bg_white)
                )
            } else {
                DrawableCompat.setTint(
                    this@apply,
                    activity.resources.getColor(R.color.black)
                )
            }
            activity.findViewById<AppCompatImageView>(R.id.ivBack).setImageDrawable(this)
        }
        activity.findViewById<AppCompatImageView>(R.id.ivCollect).drawable?.apply {
            if (alphaValue > 0.3f) {
                DrawableCompat.setTint(
                    this@apply,
                    activity.resources.getColor(R.color.icon_bg_white)
                )
            } else {
                DrawableCompat.setTint(
                    this@apply,
                    activity.resources.getColor(R.color.black)
                )
            }
            activity.findViewById<AppCompatImageView>(R.id.ivCollect).setImageDrawable(this)
        }
    }
}
