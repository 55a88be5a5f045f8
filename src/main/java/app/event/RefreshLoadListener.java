package app.event;

/** RxJava's mapping function under the name DispatchingListener implements it by. */
public interface RefreshLoadListener extends io.reactivex.functions.Function<Object, Object> {
}
