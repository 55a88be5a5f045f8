package service

/** app.api.DownloadApi under the name the paper download's listener imports it by. */
typealias DownloadApi = app.api.DownloadApi
