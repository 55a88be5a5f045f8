package app.network2

/** SingleEmitter under the name the first commit's files import it by. */
typealias ResultEmitter<T> = io.reactivex.SingleEmitter<T>
