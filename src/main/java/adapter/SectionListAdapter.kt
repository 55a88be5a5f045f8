package adapter

/** BaseSectionQuickAdapter under the name the first commit's files import it by. */
typealias SectionListAdapter<T, VH> = com.chad.library.adapter.base.BaseSectionQuickAdapter<T, VH>
