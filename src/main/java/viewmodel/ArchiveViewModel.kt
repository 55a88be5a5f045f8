package viewmodel

/** The paper screens' view model, which also loads an archive's detail. */
typealias ArchiveViewModel = app.paper.viewmodel.PaperViewModel
