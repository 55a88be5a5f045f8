package click

/** BRVAH's child-view click listener under the name ActivityClickListener imports. */
typealias ChildClickListener = com.chad.library.adapter.base.listener.OnItemChildClickListener
