package adapter

/** CardSubjectOption under the name its callers import it by. */
typealias DispatchClickListener = adapter.CardSubjectOption
