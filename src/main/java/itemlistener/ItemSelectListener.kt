package itemlistener

/** OnItemClickListener under the name the first commit's files import it by. */
typealias ItemSelectListener = com.chad.library.adapter.base.listener.OnItemClickListener
