package adapter

/** QuestionAdapter under the name the question compilation page imports it by. */
typealias QuestionAdapter = app.adapter4.QuestionAdapter
