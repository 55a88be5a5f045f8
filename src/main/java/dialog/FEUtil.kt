package dialog

/** The shared loading dialog's helpers under the name EliteDetailActivity imports them by. */
typealias FEUtil = app.loading.LoadingDialogs
