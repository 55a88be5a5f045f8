package click

/** A dialog button's action (app.callback's BasketClickCallback) under the name CallbackDispatcher2 imports. */
typealias BasketClickCallback = app.callback.BasketClickCallback
