package app.basket;

/** A dialog button's action (app.callback.BasketClickCallback) under the name DispatchingListener implements it by. */
public interface BasketClickCallback extends app.callback.BasketClickCallback {
}
