package observer

/** The search screen's hot searches: the tags of the subject's most searched keywords. */
internal typealias SearchHistoryObserver = app.paper.ui.SearchRecordTagsCallback

/** The user's own search history, with its tags. */
internal typealias SearchRecordObserver = app.paper.ui.SearchRecordHistoryCallback
