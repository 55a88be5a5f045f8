package elite

/** The album download's progress listener under the name EliteDetailActivity imports it by. */
typealias DownloadRetryListener = app.paper.ui.EliteDownloadProgressListener
