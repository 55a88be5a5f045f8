package app.providers

/** LazyProvider under the name its callers import it by. */
typealias ScopedProvider<T> = app.di.LazyProvider<T>
