package app.adapter4

/** ChatHost under the name its callers import it by. */
typealias AudioQuestionAdapter = app.ui.adapter.ChatHost
