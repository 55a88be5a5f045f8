/*
 * Callbacks through which a source delivers its Disposable, items, errors and completion.
 */
package app.network2;

import disposables.Disposable;

public interface Observer<T> {
    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Disposable disposable);

    void onComplete();
}
