package app.util

/** ApiCall under the name its callers import it by. */
typealias ApiCall<T> = network.ApiCall<T>
