package downloadcallback

/** MyDownloadListener under the name the first commit's files import it by. */
typealias ProgressCallback = app.ui.listener.MyDownloadListener
