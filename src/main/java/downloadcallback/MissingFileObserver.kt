package downloadcallback

/** DownloadResultHandler under the name the first commit's files import it by. */
typealias MissingFileObserver = app.ui.listener.DownloadResultHandler
