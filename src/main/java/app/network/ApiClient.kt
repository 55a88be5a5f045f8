package app.network

/** api.ApiClient under the name the question-type settings' view model imports. */
typealias ApiClient = api.ApiClient
