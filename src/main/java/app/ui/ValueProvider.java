/*
 * Supplier-style interface that returns one untyped value from get.
 */
package app.ui;

public interface ValueProvider {

  Object get();
}
