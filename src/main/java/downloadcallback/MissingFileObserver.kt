package downloadcallback

/** DownloadResultHandler under the name its callers import it by. */
typealias MissingFileObserver = app.ui.listener.DownloadResultHandler
