/*
 * Base binder for dialog custom layouts. When the EYES_MODE preference is true, it moves the
 * inflated layout into a FrameLayout with a full-size white_80 overlay on top, and that wrapper
 * becomes the custom view.
 */
package app.ui.click

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.kongzue.dialogx.interfaces.OnBindView
import app.util8.PrefsHelper

abstract class EyesModeBindView<D>(layoutId: Int) : OnBindView<D>(layoutId) {

    init {
        val contentView: View = getCustomView()
        // 护眼模式下在内容上方覆盖一层遮罩
        if (PrefsHelper.getBoolean("EYES_MODE", false)) {
            val viewGroup = FrameLayout(contentView.context)
            val maskGroup = FrameLayout(contentView.context)
            viewGroup.addView(contentView)
            // The mask is added after the content so it draws on top, and covers the whole wrapper.
            viewGroup.addView(maskGroup, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            maskGroup.setBackgroundColor(contentView.context.getColor(R.color.white_80))
            // From here on the wrapper, not the original layout, is the custom view. When the
            // preference is false or absent, nothing is changed.
            setCustomView(viewGroup)
        }
    }
}
