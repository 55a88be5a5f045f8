package adapter

/** BaseMultiItemQuickAdapter under the name its callers import it by. */
typealias BaseMultiItemAdapter<T, VH> = com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, VH>
