package callback;

import io.reactivex.functions.Consumer;

/** Receives the answer to a permission request (true when granted) as the request's Observable emits it. */
public interface PermissionCallback extends Consumer<Object> {
    void onPermissionResult(Object result);

    @Override
    default void accept(Object result) {
        onPermissionResult(result);
    }
}
