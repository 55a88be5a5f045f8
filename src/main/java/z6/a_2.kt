package z6

import androidx.recyclerview.widget.RecyclerView
import loadmore.LoadMoreHelper

/** A list's loading rows, shown from b() until a() puts the list's adapter back (the app's LoadMoreHelper). */
class a_2 private constructor(private val helper: LoadMoreHelper) {
    fun a() = helper.hide()

    /** a: the list's adapter, d: the loading row's layout, c: whether the rows shimmer; a() asks for ten rows. */
    class a_3(recyclerView: RecyclerView) {
        private val builder = LoadMoreHelper.LoadMoreBuilder(recyclerView)
        var a by builder::mAdapter
        var d by builder::mLoadingViewId
        var c by builder::mShimmer

        fun a() = builder.prepare()

        fun b() = a_2(builder.build())
    }
}
