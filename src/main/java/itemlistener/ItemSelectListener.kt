package itemlistener

/** OnItemClickListener under the name its callers import it by. */
typealias ItemSelectListener = com.chad.library.adapter.base.listener.OnItemClickListener
