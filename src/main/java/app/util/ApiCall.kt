package app.util

/** ApiCall under the name the first commit's files import it by. */
typealias ApiCall<T> = network.ApiCall<T>
