package app.api

/** ApiClient under the name its callers import it by. */
typealias ApiClient = api.ApiClient
