package paper

/** PaperViewModel under the name its callers import it by. */
typealias PaperViewModel = app.paper.viewmodel.PaperViewModel
