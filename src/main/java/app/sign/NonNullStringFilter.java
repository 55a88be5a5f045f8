/*
 * Predicate passing non-null Strings, used by RequestSigner to drop a null key; other types throw
 * ClassCastException.
 */
package app.sign;

import java.util.function.Predicate;

public final class NonNullStringFilter implements Predicate {
    public static final NonNullStringFilter INSTANCE = new NonNullStringFilter();
    @Override
    public final boolean test(Object obj) {
        return ((String) obj) != null;
    }
}
