package holder

/** DiffCountHolder under the name the first commit's files import it by. */
typealias DiffCountHolder = app.bean.DiffCountHolder
