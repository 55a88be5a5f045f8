/*
 * hasNext pulls one segment ahead from nextSegment and caches it, and next hands that segment out
 * and clears the cache. Each segment is fetched once, and after a null no further nextSegment
 * calls are made.
 */
package app.iteration;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator whose next element is computed by nextSegment(); null there ends it (TextTokenizer's base). */
public abstract class AbstractTokenIterator<T> implements Iterator<T> {
    private T next;
    private boolean finished;

    public abstract T nextSegment();

    @Override
    public boolean hasNext() {
        if (next != null) {
            return true;
        }
        if (finished) {
            return false;
        }
        next = nextSegment();
        if (next == null) {
            finished = true;
        }
        return next != null;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException("No more segments");
        }
        T result = next;
        // Clearing the cache makes the following hasNext ask nextSegment for a fresh segment.
        next = null;
        return result;
    }
}
