package app.network2

/** SingleEmitter under the name its callers import it by. */
typealias ResultEmitter<T> = io.reactivex.SingleEmitter<T>
