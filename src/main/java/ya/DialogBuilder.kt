package ya

/** DialogBuilder under the name the first commit's files import it by. */
typealias DialogBuilder = app.loading.DialogBuilder
