package app.paper.callback

/** The album's download retry listener under the name its Aria listener proxy imports it by. */
typealias EliteDetailDownloadListener = app.paper.ui.EliteDownloadProgressListener
