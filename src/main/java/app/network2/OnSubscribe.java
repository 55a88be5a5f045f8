/*
 * Pushes values into an Emitter and may throw any checked Exception.
 */
package app.network2;

public interface OnSubscribe<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}
