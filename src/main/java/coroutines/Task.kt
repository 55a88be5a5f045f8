package coroutines

/** kotlinx's Job under the name app.io.ViewUtilsBase's context helpers import it by. */
typealias Task = kotlinx.coroutines.Job
