package click

/** The click dispatcher under the name ChapterSelectQuesActivity imports it by. */
typealias SubjectClickListener = app.ui.listener.ClickDispatcher
