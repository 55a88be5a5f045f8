package service

/** PaperApiService under the name its callers import it by. */
typealias PaperService = app.paper.api.PaperApiService
