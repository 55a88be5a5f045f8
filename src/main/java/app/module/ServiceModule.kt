package app.module

import api.ApiClient
import app.api.MessageApi
import app.repository.ApiServiceHolder

/** Module of MessageViewModel: the message API service and the holder built on it. */
class ServiceModule {
    fun provideService(): MessageApi = ApiClient.create(MessageApi::class.java)
    fun provideRepository(service: MessageApi): ApiServiceHolder = ApiServiceHolder(service)
}
