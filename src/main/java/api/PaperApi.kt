package api

/** The paper API under the name the paper detail and the composition centre's save import. */
typealias PaperApi = app.paper.api.PaperApiService
