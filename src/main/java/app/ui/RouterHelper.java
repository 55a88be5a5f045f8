package app.ui;

/** Hands on to app.router.RouterHelper, under the name the main screen and the selection screens import. */
public final class RouterHelper {
    public static Object navigateTo(String path) {
        return app.router.RouterHelper.navigateTo(path);
    }
}
