package adapter

/** The paper's question adapter under the name PaperDetailFragment imports it by. */
typealias PaperQuesAdapter = app.adapter4.QuestionAdapter2
