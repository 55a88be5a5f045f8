package app.question.ui

// The question card's pieces under the names QuestionContent calls them by.

/** The use-count header row (type, difficulty, use and reference counts, date). */
typealias UseCountViewFactory = QuestionHeaderRenderer

/** The knowledge points' tags. */
typealias KnowledgeTagsAdapter = KnowledgeBeanAdapter

/** A knowledge tag's tap: opens the point's question picker. */
typealias KnowledgeTagClickListener = KnowledgeBasketSaver

/** The audio bar's drag, reported as the new progress. */
typealias SeekListener = SeekBarProgressListener

/** Keeps the list from taking the audio bar's drag. */
typealias TouchDisallowInterceptListener = CardSubjectOption
