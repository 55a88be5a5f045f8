package adapter

/** CardSubjectOption under the name the first commit's files import it by. */
typealias DispatchClickListener = adapter.CardSubjectOption
