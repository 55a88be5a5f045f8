/*
 * Returns the index one lower, and throws a NullPointerException when the index is zero.
 */
package exam.stage;

public final class IndexUtils {
    public static final int decrementIndex(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }
}
