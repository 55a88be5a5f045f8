/*
 * Wraps one String, set at construction and publicly reassignable, null included.
 */
package app.login.model;

public final class StringHolder2 {
    public String text;

    public StringHolder2(final String text) {
        this.text = text;
    }
}
