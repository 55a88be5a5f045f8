package app.dialog;

/** Told when a loading or tip dialog goes away. */
public interface DismissListener {
    void onDismiss();
}
