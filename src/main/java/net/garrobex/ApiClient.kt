package net.garrobex

/** The app's Retrofit client (api.ApiClient) under the name the paper detail's download proxy and the download check give it. */
object ApiClient {
    fun <T> createService(service: Class<T>): T = api.ApiClient.createService(service)
    fun <T> create(service: Class<T>): T = api.ApiClient.create(service)
}
