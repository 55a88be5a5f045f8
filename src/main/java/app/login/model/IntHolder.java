/*
 * Wraps one int, set at construction and publicly reassignable afterwards.
 */
package app.login.model;

public final class IntHolder {
    public int value;

    public IntHolder(final int value) {
        this.value = value;
    }
}
