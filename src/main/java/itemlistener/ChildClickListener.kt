package itemlistener

/** OnItemChildClickListener under the name the first commit's files import it by. */
typealias ChildClickListener = com.chad.library.adapter.base.listener.OnItemChildClickListener
