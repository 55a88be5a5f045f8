package app.adapter4

/** ChatHost under the name the first commit's files import it by. */
typealias AudioQuestionAdapter = app.ui.adapter.ChatHost
