package app.repository

import api.ApiClient
import app.ui.grid.LoginApi
import javax.inject.Provider as Supplier

/**
 * Supplies the login API service that the login repository is built on.
 */
class LoginRepositoryProvider(module: Any, kind: Int) : Supplier<LoginApi> {
    override fun get(): LoginApi = ApiClient.create(LoginApi::class.java)
}
