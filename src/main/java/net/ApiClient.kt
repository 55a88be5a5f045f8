package net

/** ApiClient under the name its callers import. */
typealias ApiClient = api.ApiClient
