package main;

import io.reactivex.functions.Consumer;

/** Shared Rx handlers: ON_ERROR prints an error that a subscription gets. */
public final class RxHandlers {
    public static final Consumer<Throwable> ON_ERROR = Throwable::printStackTrace;
}
