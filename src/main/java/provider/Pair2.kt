package provider

import app.login.LoginRepository
import app.ui.grid.LoginApi
import javax.inject.Provider as Supplier

/**
 * Builds the login repository from the supplied login API.
 */
class Pair2(module: Any, private val apiProvider: Supplier<LoginApi>, kind: Int) : Supplier<LoginRepository> {
    override fun get(): LoginRepository = LoginRepository(apiProvider.get())
}
