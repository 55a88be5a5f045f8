package floatview

import android.view.View
import android.view.ViewGroup
import com.lzf.easyfloat.core.FloatingWindowManager

/**
 * The pages' floating windows (by EasyFloat tag). refresh puts the float of a tag back inside its
 * page after the screen turned; with show true a hidden float is shown again.
 */
object FloatWindowUtil {

    @JvmStatic
    fun refresh(tag: String, show: Boolean) {
        val helper = FloatingWindowManager.getHelper(tag) ?: return
        val view = helper.config.layoutView ?: return
        val page = view.parent as? View ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = params.leftMargin.coerceAtMost(maxOf(0, page.width - view.width))
        params.topMargin = params.topMargin.coerceAtMost(maxOf(0, page.height - view.height))
        view.layoutParams = params
        if (show) helper.setVisible(true)
    }
}
