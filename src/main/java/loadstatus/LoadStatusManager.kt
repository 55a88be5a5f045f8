package loadstatus

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import skeleton.SkeletonScreen

/**
 * A list's load state: showLoading() puts the loading rows over the list, showContent() gives the
 * list back; an empty page shows the adapter's empty layout. Without auto loading it starts on the content.
 */
class LoadStatusManager private constructor(private val screen: SkeletonScreen) {
    fun showLoading() = screen.show()

    fun showContent() = screen.hide()

    class Builder(private val list: RecyclerView) {
        private var adapter: BaseQuickAdapter<*, *>? = null
        private var emptyLayout = 0
        private var loadingLayout = com.callalio.common.R.layout.placeholder_layout
        private var autoLoading = true

        fun setAdapter(adapter: BaseQuickAdapter<*, *>) = apply { this.adapter = adapter }

        fun setEmptyLayout(layoutId: Int) = apply { emptyLayout = layoutId }

        fun setDefaultLoadingLayout() = apply { loadingLayout = com.callalio.common.R.layout.layout_state_loading }

        fun setAutoLoading(autoLoading: Boolean) = apply { this.autoLoading = autoLoading }

        fun build(): LoadStatusManager {
            if (emptyLayout != 0) adapter?.setEmptyView(emptyLayout)
            val builder = SkeletonScreen.Builder(list)
            builder.adapter = adapter
            builder.itemLayoutId = loadingLayout
            builder.prepare()
            builder.shimmer = false
            return LoadStatusManager(builder.show()).also { if (!autoLoading) it.showContent() }
        }
    }
}
