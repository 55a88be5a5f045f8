package dialog

/** LoadingDialogs under the name its callers import. */
typealias LoadingDialog = app.loading.LoadingDialogs
