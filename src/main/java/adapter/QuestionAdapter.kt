package adapter

/** app.adapter4.QuestionAdapter under the name the question lists import it by. */
typealias QuestionAdapter = app.adapter4.QuestionAdapter
