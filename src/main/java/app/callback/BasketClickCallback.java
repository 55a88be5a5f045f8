package app.callback;

/** A dialog button's action: run when the button is tapped. */
public interface BasketClickCallback {
    void onClick();
}
