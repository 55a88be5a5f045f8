/*
 * Empty type that OnSubscribe implementations receive to push values into.
 */
package app.network2;

public interface Emitter<T> {
}
