package app.paper.ui

/** QuesCountAxisFormatter under the name the first commit's files import it by. */
typealias WrongQuesValueFormatter = app.paper.ui.QuesCountAxisFormatter
