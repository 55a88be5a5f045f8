package http

/** ApiClient under the name the first commit's files import it by. */
typealias ApiClient = api.ApiClient
