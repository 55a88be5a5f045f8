package quickadapter

/** BaseQuickAdapter under the name the first commit's files import it by. */
typealias QuickListAdapter<T, VH> = com.chad.library.adapter.base.BaseQuickAdapter<T, VH>
