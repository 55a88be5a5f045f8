package app.io

/** api.ApiClient under the name the photo composition view models import. */
typealias ApiClient = api.ApiClient
