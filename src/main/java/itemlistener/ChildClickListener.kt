package itemlistener

/** OnItemChildClickListener under the name its callers import it by. */
typealias ChildClickListener = com.chad.library.adapter.base.listener.OnItemChildClickListener
