/*
 * Anything an Observer can subscribe to; Observable implements it.
 */
package app.network2;

public interface ObservableSource<T> {
    void subscribe(Observer<? super T> observer);
}
