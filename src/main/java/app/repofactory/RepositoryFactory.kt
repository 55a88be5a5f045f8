package app.repofactory

import app.api.BasketApi
import app.api.MessageApi
import app.api.UserApi
import app.api2.AppApi
import api2.ApiService
import app.basket.BasketModule
import app.core.ProviderScope
import app.module.AppModule
import app.module.ServiceModule
import app.permission.PermissionModule
import javax.inject.Provider as Supplier

/**
 * Builds the repository of a view model's module on the service from [service]; [kind] names the
 * module: 6 basket, 7 permission, 1 message, 5 app, 9 homework (main repository).
 */
class RepositoryFactory(private val module: Any, private val service: Supplier<*>, private val kind: Int) : Supplier<Any> {
    override fun get(): Any = when (kind) {
        6 -> (module as BasketModule).provideRepository(service.get() as BasketApi)
        7 -> (module as PermissionModule).provideRepository(service.get() as UserApi)
        1 -> (module as ServiceModule).provideRepository(service.get() as MessageApi)
        5 -> (module as AppModule).provideRepository(service.get() as ApiService)
        else -> (module as ProviderScope).provideRepository(service.get() as AppApi)
    }
}
