package listener

/** The fragment's click listener under the name PaperDetailFragment imports it by. */
typealias PaperCollectClickListener = app.listeners.FragmentClickListener
