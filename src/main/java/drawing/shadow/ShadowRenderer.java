/*
 * Declares no methods, so any class can implement it without adding code.
 */
package drawing.shadow;

public interface ShadowRenderer {
}
