package de

/** The app's Retrofit client under the name the archive screen gives it. */
typealias RetrofitClient = api.ApiClient
