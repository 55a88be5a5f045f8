package data

import app.ui.grid.LoginApi

/**
 * Login data source: the login API service.
 */
class LoginRepository(@JvmField val api: LoginApi)
