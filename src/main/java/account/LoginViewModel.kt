package account

/** LoginViewModel under the name the first commit's files import it by. */
typealias LoginViewModel = app.login2.LoginViewModel
