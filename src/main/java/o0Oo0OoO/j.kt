package o0Oo0OoO

/** The API call (network.ApiCall) under the scrambled name PaperApiService imports it by. */
typealias j<T> = network.ApiCall<T>
