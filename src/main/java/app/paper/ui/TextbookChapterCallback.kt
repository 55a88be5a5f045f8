package app.paper.ui

/** ChapterListCallback2 under the name the textbook list's reply hands the chapter tree to. */
typealias TextbookChapterCallback = ChapterListCallback2
