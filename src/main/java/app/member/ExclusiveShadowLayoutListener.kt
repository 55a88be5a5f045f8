/*
 * One-shot global layout listener that resizes the fragment's sl_bottom ShadowLayout to width * 90
 * / 345 once layout has given it a width.
 */
package app.member

import android.view.ViewTreeObserver

import com.lihang.ShadowLayout
import com.callalio.common.R
import com.callalio.common.fragment.ExclusiveMemberFragment

internal class ExclusiveShadowLayoutListener(private val fragment: ExclusiveMemberFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val shadowLayoutOne = fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)
        if (shadowLayoutOne != null) {
            // Unregistering first means each registration runs once; without this it would run
            // again on every later layout pass.
            shadowLayoutOne.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
        val shadowLayout = fragment.view?.findViewById<ShadowLayout>(R.id.sl_bottom)
        if (shadowLayout != null) {
            // At width 0 the resize is skipped, and the listener is already removed, so no retry
            // follows. Example: width 1035 gives 270.
            if (shadowLayout.width > 0) {
                val layoutParams = shadowLayout.layoutParams
                layoutParams.height = (shadowLayout.width * 90f / 345).toInt()
                shadowLayout.layoutParams = layoutParams
            }
        }
    }
}
