package toast;

/** Hands on to app.playback.ToastHelper, under the name the answer sheet taps import. */
public final class ToastHelper {
    public static void show(String msg) { app.playback.ToastHelper.show(msg); }
}
