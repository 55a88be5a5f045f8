/*
 * Holds a start and an end index: end is -1 when built from a start alone, and the two-int form
 * sets start to 0 and keeps the given end.
 */
package app.login.model;

public final class IndexOffset {
    public int end;
    public int start;

    public IndexOffset(final int start) {
        this.end = -1;
        this.start = start;
    }
    
    public IndexOffset(final int n, final int end) {
        this.start = 0;
        this.end = end;
    }
}
