/*
 * Wraps one boolean flag, set at construction and publicly writable afterwards.
 */
package app.login.model;

public final class SwitchState {
    public boolean enabled;

    public SwitchState(final boolean enabled) {
        this.enabled = enabled;
    }
}
