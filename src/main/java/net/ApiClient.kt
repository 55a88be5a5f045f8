package net

/** The app's API client under the name the paper detail imports. */
typealias ApiClient = api.ApiClient
