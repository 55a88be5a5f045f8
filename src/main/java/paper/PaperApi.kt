package paper

/** The paper API under the name the elite album imports. */
typealias PaperApi = app.paper.api.PaperApiService
