package app.click2;

/** Hands on to router.RouterHelper, under the name the question detail's cart button imports. */
public final class RouterHelper {
    public static router.RouterHelper getInstance() {
        return router.RouterHelper.getInstance();
    }
}
