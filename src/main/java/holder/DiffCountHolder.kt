package holder

/** DiffCountHolder under the name its callers import it by. */
typealias DiffCountHolder = app.bean.DiffCountHolder
