package account

/** LoginViewModel under the name its callers import it by. */
typealias LoginViewModel = app.login2.LoginViewModel
