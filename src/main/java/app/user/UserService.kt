package app.user

/** UserApi under the name the photo composition result imports. */
typealias UserService = app.api.UserApi
