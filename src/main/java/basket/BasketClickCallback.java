package basket;

/** A dialog button's action (app.callback.BasketClickCallback) under the name TaggedCallback and the safe dialog handler implement it by. */
public interface BasketClickCallback extends app.callback.BasketClickCallback {
}
