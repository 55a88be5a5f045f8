package downloadcallback

/** MyDownloadListener under the name its callers import it by. */
typealias ProgressCallback = app.ui.listener.MyDownloadListener
