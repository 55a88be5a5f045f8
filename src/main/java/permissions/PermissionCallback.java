package permissions;

/** A callback handed one result, under the name app.callback.SrgbEncoder implements it by. */
public interface PermissionCallback {
    void onResult(Object p);
}
