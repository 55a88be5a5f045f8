package adapter

/** BaseSectionQuickAdapter under the name its callers import it by. */
typealias SectionListAdapter<T, VH> = com.chad.library.adapter.base.BaseSectionQuickAdapter<T, VH>
