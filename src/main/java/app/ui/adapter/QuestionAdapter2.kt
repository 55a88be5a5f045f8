package app.ui.adapter

/** ChatHost under the name the first commit's files import it by. */
typealias QuestionAdapter2 = app.ui.adapter.ChatHost
