package basket

/** A dialog button's action (app.callback's BasketClickCallback) under the name TaggedCallback imports. */
typealias BasketClickCallback = app.callback.BasketClickCallback
