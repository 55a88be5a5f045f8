package app.core

import api.ApiClient
import app.api2.AppApi
import repository.MainRepository

/** Module of the homework view model: the app API service and the main repository built on it. */
class ProviderScope {
    fun provideService(): AppApi = ApiClient.create(AppApi::class.java)
    fun provideRepository(service: AppApi): MainRepository = MainRepository(service)
}
