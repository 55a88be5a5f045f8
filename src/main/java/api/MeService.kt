package api

/** DownloadApi under the name the first commit's files import it by. */
typealias MeService = app.api.DownloadApi
