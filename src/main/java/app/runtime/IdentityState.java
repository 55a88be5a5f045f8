package app.runtime;

/** The item a filter list's tap chose. */
public final class IdentityState {
    public Object value;
}
