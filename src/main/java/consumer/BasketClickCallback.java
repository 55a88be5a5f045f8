package consumer;

/** A dialog button's action (app.callback.BasketClickCallback) under the name app.compat.CallbackDispatcher implements it by. */
public interface BasketClickCallback extends app.callback.BasketClickCallback {
}
