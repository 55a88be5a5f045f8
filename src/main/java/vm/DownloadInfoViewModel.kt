package vm

/** ApiViewModel under the name its callers import it by. */
typealias DownloadInfoViewModel = app.viewmodel.ApiViewModel
