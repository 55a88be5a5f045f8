package quickadapter

/** BaseQuickAdapter under the name its callers import it by. */
typealias QuickListAdapter<T, VH> = com.chad.library.adapter.base.BaseQuickAdapter<T, VH>
