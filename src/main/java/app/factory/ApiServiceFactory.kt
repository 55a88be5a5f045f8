package app.factory

import app.module.AppModule
import app.servicefactory.ServiceFactory
import javax.inject.Provider

/** The app module's API service, as ApiViewModel names its provider: ServiceFactory kind 7. */
class ApiServiceFactory(module: AppModule) : Provider<Any> by ServiceFactory(module, 7)
