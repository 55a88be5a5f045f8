package analysis

/** The paper view model (it holds the knowledge analysis) under the name the student analysis imports. */
typealias BasketViewModel = app.paper.viewmodel.PaperViewModel
