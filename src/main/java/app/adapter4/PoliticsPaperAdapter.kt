package app.adapter4

/** PoliticsPaperAdapter under the name the first commit's files import it by. */
typealias PoliticsPaperAdapter = app.adapter2.PoliticsPaperAdapter
