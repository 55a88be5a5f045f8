package loadmore

import androidx.recyclerview.widget.RecyclerView
import skeleton.SkeletonScreen

/** A list's loading rows (the app's SkeletonScreen): show() puts them up, hide() puts the list's adapter back. */
class LoadMoreHelper private constructor(private val screen: SkeletonScreen) {
    fun show() = screen.show()

    fun hide() = screen.hide()

    class LoadMoreBuilder(recyclerView: RecyclerView) {
        private val builder = SkeletonScreen.Builder(recyclerView)
        var mAdapter: RecyclerView.Adapter<*>? = null
        var mLoadingViewId: Int = builder.itemLayoutId
        var mShimmer: Boolean = true

        /** Ten shimmering rows. */
        fun prepare() {
            builder.prepare()
            mShimmer = builder.shimmer
        }

        fun build(): LoadMoreHelper {
            builder.adapter = mAdapter
            builder.itemLayoutId = mLoadingViewId
            builder.shimmer = mShimmer
            return LoadMoreHelper(builder.show())
        }
    }
}
