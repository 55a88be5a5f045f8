package app.login

/** The login data source, under the name the login view model imports it by. */
typealias LoginRepository = data.LoginRepository
