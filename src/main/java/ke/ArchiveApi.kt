package ke

/** The app's archive requests under the name the archive screens give them. */
typealias ArchiveApi = app.api.ArchiveApi
