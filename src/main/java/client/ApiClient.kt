package client

/** The app's Retrofit client (api.ApiClient) under the name the home tab imports. */
typealias ApiClient = api.ApiClient
