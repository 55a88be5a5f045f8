package app.basket

import api.ApiClient
import app.api.BasketApi
import app.repository.BasketRepository

/** Module of QuestionBasketViewModel: the basket API service and the repository built on it. */
class BasketModule {
    fun provideService(): BasketApi = ApiClient.create(BasketApi::class.java)
    fun provideRepository(service: BasketApi): BasketRepository = BasketRepository(service)
}
