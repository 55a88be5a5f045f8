package network

/** The app's API client under the names the member screens import. */
object RetrofitClient {
    val retrofit = api.ApiClient

    fun <T> create(service: Class<T>): T = api.ApiClient.create(service)
}

typealias RetrofitHelper = api.ApiClient

typealias ApiClient = api.ApiClient
