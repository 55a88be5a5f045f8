/*
 * Implements LifecycleComponent with no members of its own, adding no behaviour.
 */
package app.lifecycle3;

public final class LifecycleStub implements LifecycleComponent {

}
