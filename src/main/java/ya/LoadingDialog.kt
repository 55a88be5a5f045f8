package ya

/** LoadingDialogs under the name the first commit's files import it by. */
typealias LoadingDialog = app.loading.LoadingDialogs
