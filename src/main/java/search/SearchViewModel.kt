package search

/** PaperViewModel under the name the search record page asks for it by. */
typealias SearchViewModel = app.paper.viewmodel.PaperViewModel
