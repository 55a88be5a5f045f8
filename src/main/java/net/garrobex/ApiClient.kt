package net.garrobex

/** The app's Retrofit client (api.ApiClient) under the name the paper detail's download proxy gives it. */
object ApiClient {
    fun <T> createService(service: Class<T>): T = api.ApiClient.createService(service)
}
