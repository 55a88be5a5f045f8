package app.login.model;

/**
 * Constructor takes min before max; nothing checks that min <= max.
 */
public final class IntRange {
    public int max;
    public int min;

    public IntRange(final int min, final int max) {
        this.min = min;
        this.max = max;
    }

    /** max, as the history paper list reads a basket event (posted with count, then subject). */
    public int getSubjectId() {
        return max;
    }
}
