package click;

/** Receives a permission request's answer (RxJava's Consumer) under the name app.compat.CallbackDispatcher implements it by. */
public interface PermissionCallback extends io.reactivex.functions.Consumer<Object> {
}
