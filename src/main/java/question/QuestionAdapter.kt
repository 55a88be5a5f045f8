package question

/** The question list's adapter under the name ChapterSelectQuesActivity imports it by. */
typealias QuestionAdapter = app.adapter4.QuestionAdapter
