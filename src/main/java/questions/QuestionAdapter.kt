package questions

/** The question list's adapter under the name HistoryQuesFragment imports it by. */
typealias QuestionAdapter = app.adapter4.QuestionAdapter
