package loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.supercharge.shimmerlayout.ShimmerLayout

private typealias ScreenBuilder = LoadingScreen.Builder

/**
 * Placeholder rows shown in a RecyclerView while its data loads: show() puts [count] copies of the
 * item layout (a plain grey row unless set) in place of the real adapter, hide() puts the real
 * adapter back.
 */
class LoadingScreen private constructor(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>?,
    private val itemLayoutId: Int,
    private val count: Int,
    private val shimmer: Boolean
) {
    companion object {
        /** Builder(recyclerView), as the pages that name this class otherwise (PageStateHelper, PageLoader) reach it. */
        fun Builder(recyclerView: RecyclerView): ScreenBuilder = ScreenBuilder(recyclerView)
    }

    fun show() {
        recyclerView.adapter = PlaceholderAdapter(itemLayoutId, count, shimmer)
    }

    fun hide() {
        recyclerView.adapter = adapter
    }

    /** show() under the name the search page calls on a new keyword. */
    fun initStateNoOthers() = show()

    /** hide() under the name the good-lesson list calls. */
    fun reset() = hide()

    /** show and hide under the names the history specials page calls. */
    fun showLoading() = show()
    fun showContent() = hide()

    /** show and hide under the names the politics hot questions page calls. */
    fun refresh() = show()
    fun clear() = hide()

    class Builder(private val recyclerView: RecyclerView) {
        @JvmField var adapter: RecyclerView.Adapter<*>? = null
        @JvmField var itemLayoutId: Int = com.callalio.common.R.layout.placeholder_layout
        /** itemLayoutId under the name the home page sets. */
        var layoutId: Int
            get() = itemLayoutId
            set(value) { itemLayoutId = value }
        /** itemLayoutId under the name the paper list sets. */
        var itemLayoutRes: Int
            get() = itemLayoutId
            set(value) { itemLayoutId = value }
        /** itemLayoutId under the name the essay list sets. */
        var emptyLayoutId: Int
            get() = itemLayoutId
            set(value) { itemLayoutId = value }
        @JvmField var count: Int = 10
        /** Whether the placeholder rows shimmer. */
        @JvmField var animated: Boolean = true
        /** animated under the name the scan, knowledge-point and column pages set. */
        var shimmer: Boolean
            get() = animated
            set(value) { animated = value }
        /** shimmer under the name the politics hot questions page sets. */
        var showEmpty: Boolean
            get() = shimmer
            set(value) {
                shimmer = value
            }
        /** itemLayoutId under the name the orders page sets. */
        var itemLayout: Int
            get() = itemLayoutId
            set(value) {
                itemLayoutId = value
            }
        /** shimmer under the name the politics column and orders pages set. */
        var animate: Boolean
            get() = shimmer
            set(value) {
                shimmer = value
            }

        /** Ten shimmering rows. */
        fun prepare() {
            count = 10
            shimmer = true
        }

        /** prepare(), as the knowledge-point list's loader calls it. */
        fun applyDefaults() = apply { prepare() }

        /** prepare() under the name the scan page calls. */
        fun applyDefaultStyle() = prepare()

        /** prepare() under the name the history paper list calls. */
        fun configure() = prepare()

        /** prepare() under the name the essay list and the good-lesson list's chain call. */
        fun setup() = apply { prepare() }

        fun show(): LoadingScreen = LoadingScreen(recyclerView, adapter, itemLayoutId, count, shimmer).also { it.show() }

        /** show() under the name the essay list uses. */
        fun build(): LoadingScreen = show()

        /** adapter, itemLayoutId and shimmer set in a chain, as Skeleton's builder sets them (the elite album). */
        fun adapter(adapter: RecyclerView.Adapter<*>?) = apply { this.adapter = adapter }
        fun load(layoutId: Int) = apply { itemLayoutId = layoutId }
        fun shimmer(shimmer: Boolean) = apply { this.shimmer = shimmer }

        /** adapter, itemLayoutId and animated set in a chain, as the question basket's, the score detail list's, the good-lesson and chapter lists' builders set them. */
        fun setAdapter(adapter: RecyclerView.Adapter<*>?) = adapter(adapter)
        fun setLayout(layoutId: Int) = apply { itemLayoutId = layoutId }
        fun setEmptyLayout(layoutId: Int) = apply { itemLayoutId = layoutId }
        fun setAnimated(animated: Boolean) = apply { this.animated = animated }
        /** The loading layout, and an error layout added and kept disabled, as the history specials page sets them (no error state shows here). */
        fun setLoadingLayout(layoutId: Int) = setLayout(layoutId)
        fun addErrorLayout() = this
        fun setErrorEnabled(enabled: Boolean) = this
        var loadMoreEnabled by ::animated
        /** animated under the name the essay type list sets. */
        var loadEnabled by ::animated

        /** itemLayoutId and shimmer under the names the homework scan list sets. */
        var layout by ::itemLayoutId
        var isAutoLoad by ::animated
    }

    private class PlaceholderAdapter(private val layoutId: Int, private val count: Int, private val shimmer: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            val view: View = if (shimmer) ShimmerLayout(parent.context).apply {
                layoutParams = row.layoutParams
                addView(row)
            } else row
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? ShimmerLayout)?.startShimmerAnimation()
        }

        override fun getItemCount(): Int = count
    }
}
