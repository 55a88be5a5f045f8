package viewmodel

/** The paper's view model under the name PaperDetailFragment imports it by. */
typealias PaperDetailViewModel = app.paper.viewmodel.PaperViewModel
