/*
 * Empty abstract generic base with one type parameter and no members.
 */
package animation.state;

public abstract class BaseState<S> {
}
