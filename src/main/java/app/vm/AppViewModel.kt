package app.vm

/** The app's request view model under the name the basket analysis reads it by. */
typealias AppViewModel = app.viewmodel.ApiViewModel
