package callback

/** BRVAH's item-click listener under the name TaggedCallback (the AI doctor's dialogue list) imports. */
typealias ClickCallback = com.chad.library.adapter.base.listener.OnItemClickListener
