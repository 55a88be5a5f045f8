package app.servicefactory

import app.basket.BasketModule
import app.core.ProviderScope
import app.module.AppModule
import app.module.ServiceModule
import app.permission.PermissionModule
import javax.inject.Provider as Supplier

/**
 * Supplies the API service of a view model's module; [kind] names the module: 4 basket,
 * 5 permission, 6 message, 7 app, 8 homework (main repository).
 */
class ServiceFactory(private val module: Any, private val kind: Int) : Supplier<Any> {
    override fun get(): Any = when (kind) {
        4 -> (module as BasketModule).provideService()
        5 -> (module as PermissionModule).provideService()
        6 -> (module as ServiceModule).provideService()
        7 -> (module as AppModule).provideService()
        else -> (module as ProviderScope).provideService()
    }
}
