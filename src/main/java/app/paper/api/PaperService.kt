package app.paper.api

/** PaperApiService under the name the screens import. */
typealias PaperService = PaperApiService
