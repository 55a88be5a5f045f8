package app.paper.ui

/** QuesCountAxisFormatter under the name its callers import it by. */
typealias WrongQuesValueFormatter = app.paper.ui.QuesCountAxisFormatter
