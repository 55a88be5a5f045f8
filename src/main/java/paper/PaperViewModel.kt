package paper

/** PaperViewModel under the name the first commit's files import it by. */
typealias PaperViewModel = app.paper.viewmodel.PaperViewModel
