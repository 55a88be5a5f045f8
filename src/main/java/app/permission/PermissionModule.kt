package app.permission

import api.ApiClient
import app.api.UserApi
import app.repository.ServiceHolder

/** Module of UserPermissionViewModel: the user API service and the holder built on it. */
class PermissionModule {
    fun provideService(): UserApi = ApiClient.create(UserApi::class.java)
    fun provideRepository(service: UserApi): ServiceHolder = ServiceHolder(service)
}
