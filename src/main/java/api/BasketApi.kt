package api

/** The question basket's endpoints under the name EliteDetailActivity imports them by. */
typealias BasketApi = app.api.BasketApi
