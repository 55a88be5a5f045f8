package network

/** The app's Retrofit client (api.ApiClient) under the package the entrance-exam home imports it from. */
typealias ApiClient = api.ApiClient
