package recycler

/** BaseQuickAdapter under the name its callers import. */
typealias QuickAdapter<T, VH> = com.chad.library.adapter.base.BaseQuickAdapter<T, VH>
