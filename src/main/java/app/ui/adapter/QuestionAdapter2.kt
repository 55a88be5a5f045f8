package app.ui.adapter

/** ChatHost under the name its callers import it by. */
typealias QuestionAdapter2 = app.ui.adapter.ChatHost
