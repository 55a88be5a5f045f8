package runtime;

/** A value shared with a listener that reads and replaces it (a famous school's paper title, restyled once read). */
public final class IdentityState {
    public Object value;
}
