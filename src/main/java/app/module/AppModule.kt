package app.module

import api.ApiClient
import api2.ApiService
import app.repository.CommonRepository

/** Module of ApiViewModel: the common API service and the repository built on it. */
class AppModule {
    fun provideService(): ApiService = ApiClient.create(ApiService::class.java)
    fun provideRepository(service: ApiService): CommonRepository = CommonRepository(service)
}
