package ke

/** The app's user requests under the name the archive screen gives them. */
typealias UserApi = app.api.UserApi
