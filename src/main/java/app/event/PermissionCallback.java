package app.event;

import io.reactivex.functions.Consumer;

/** Receives a permission request's answer (true when granted) as the request's Observable emits it. */
public interface PermissionCallback extends Consumer<Object> {
    void onResult(Object result);

    @Override
    default void accept(Object result) {
        onResult(result);
    }
}
