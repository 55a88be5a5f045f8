package listener

import androidx.core.content.ContextCompat
import com.callalio.paper.fragment.PaperDetailFragment
import com.google.android.material.appbar.AppBarLayout

/** Reports how far the paper header is expanded (1 open, 0 collapsed) and tints the bar when collapsed. */
class AppBarOffsetListener(private val fragment: PaperDetailFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range == 0) 1f else (range - Math.abs(verticalOffset) * 1.0f) / range
        fragment.offsetCallback?.invoke(fraction)
        val context = fragment.context ?: return
        appBarLayout.setBackgroundColor(ContextCompat.getColor(context, if (fraction == 0f) 2131099978 else 2131099967))
    }
}
