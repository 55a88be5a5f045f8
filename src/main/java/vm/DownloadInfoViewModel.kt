package vm

/** ApiViewModel under the name the first commit's files import it by. */
typealias DownloadInfoViewModel = app.viewmodel.ApiViewModel
