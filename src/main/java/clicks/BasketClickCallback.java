package clicks;

/** A dialog button's action (app.callback.BasketClickCallback) under the name the colour-space and quiz-cart callbacks implement it by. */
public interface BasketClickCallback extends app.callback.BasketClickCallback {
}
