package skeleton

import android.view.View
import android.view.ViewGroup

/**
 * Skeleton placeholder for one view: the caller inflates the skeleton layout and swaps it in
 * through [viewReplacer]; [hide] puts the source view back.
 */
class ColorFactory(builder: Builder) {

    class Builder(val view: View) {
        var shimmer = true
        var layoutRes = 0
        var shimmerColor = 0x66FFFFFF
    }

    /** Keeps where the source view sat so another view can take its place and give it back. */
    class ViewReplacer(val sourceView: View) {
        var sourceParent: ViewGroup? = null
        var sourceIndex = 0
        var currentView: View? = sourceView
        var targetView: View? = null
        val sourceViewId: Int = sourceView.id
        val sourceLayoutParams: ViewGroup.LayoutParams? = sourceView.layoutParams

        fun restore() {
            val parent = sourceParent ?: return
            val current = currentView ?: return
            if (current === sourceView) return
            parent.removeView(current)
            parent.addView(sourceView, sourceIndex, sourceLayoutParams)
            currentView = sourceView
            targetView = null
        }
    }

    val sourceView: View = builder.view
    val shimmer: Boolean = builder.shimmer
    val layoutRes: Int = builder.layoutRes
    val shimmerColor: Int = builder.shimmerColor
    val viewReplacer = ViewReplacer(sourceView)

    fun hide() {
        viewReplacer.restore()
    }
}
