package loadmore

import androidx.recyclerview.widget.RecyclerView
import skeleton.SkeletonScreen

/** A list's loading rows (the app's SkeletonScreen): show() puts them up, hide() puts the list's adapter back. */
class LoadMoreHelper private constructor(private val screen: SkeletonScreen) {
    fun show() = screen.show()

    fun hide() = screen.hide()

    /** The same rows, set up by chained calls as the download records set them. */
    class Builder(recyclerView: RecyclerView) {
        private val builder = LoadMoreBuilder(recyclerView)
        fun withAdapter(adapter: RecyclerView.Adapter<*>?) = apply { builder.mAdapter = adapter }
        fun withLoadMoreLayout(layoutId: Int) = apply { builder.mLoadingViewId = layoutId }
        fun withDefaultStyle() = apply { builder.prepare() }
        fun withLoadMoreEnable(enable: Boolean) = apply { builder.mShimmer = enable }
        fun build() = builder.build()
    }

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
