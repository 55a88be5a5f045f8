package app.api

/** BasketApi under the name the screens import. */
typealias BasketService = BasketApi
