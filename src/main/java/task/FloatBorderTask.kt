package task

import android.util.DisplayMetrics
import com.callalio.paper.fragment.PaperDetailFragment
import com.lzf.easyfloat.core.FloatingWindowManager

/**
 * Posted on the question list: keeps the basket float between the list top (plus the toolbar
 * height) and the screen bottom once the list is laid out. [type] is kept from the caller.
 */
class FloatBorderTask(private val fragment: PaperDetailFragment, private val toolbarHeight: Int, private val type: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val list = fragment.findCachedViewById(2131297821) ?: return
        val metrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        FloatingWindowManager.getHelper(fragment.getFloatTag())?.config?.let {
            it.bottomBorder = metrics.heightPixels
            it.topBorder = list.top + toolbarHeight
            it.leftBorder = list.left
            it.rightBorder = list.right
        }
    }
}
