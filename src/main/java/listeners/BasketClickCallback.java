package listeners;

/** A dialog button's action (app.callback.BasketClickCallback) under the name the basket question removal implement it by. */
public interface BasketClickCallback extends app.callback.BasketClickCallback {
}
