package app.providers

/** LazyProvider under the name the first commit's files import it by. */
typealias ScopedProvider<T> = app.di.LazyProvider<T>
