package adapter

/** BaseMultiItemQuickAdapter under the name the first commit's files import it by. */
typealias BaseMultiItemAdapter<T, VH> = com.chad.library.adapter.base.BaseMultiItemQuickAdapter<T, VH>
