package callbacks;

/** A permission request's answer (app.event.PermissionCallback) under the name app.callback.CallbackDispatcher implements it by. */
public interface PermissionCallback extends app.event.PermissionCallback {
}
