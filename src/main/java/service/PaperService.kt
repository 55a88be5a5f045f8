package service

/** PaperApiService under the name the first commit's files import it by. */
typealias PaperService = app.paper.api.PaperApiService
