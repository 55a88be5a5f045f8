/*
 * Final class with no fields or methods, so it carries no state.
 */
package animation.state;

public final class UnusedHolder {
}
