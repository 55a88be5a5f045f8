package app.adapter4

/** PoliticsPaperAdapter under the name its callers import it by. */
typealias PoliticsPaperAdapter = app.adapter2.PoliticsPaperAdapter
