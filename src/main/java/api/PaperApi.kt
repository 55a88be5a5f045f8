package api

/** ArchiveApi (the paper save and archive calls) under the name its callers import. */
typealias PaperApi = app.api.ArchiveApi
