package api

/** The paper API under the name the paper detail imports. */
typealias PaperApi = app.paper.api.PaperApiService
