package baseadapter

/** CardSubjectOption under the name the home page's paper-source tab imports it by. */
typealias PaperSourceClickListener = adapter.CardSubjectOption
