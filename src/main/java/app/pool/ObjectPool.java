/*
 * Keeps a bounded pool of EmptyMessageLayoutBuilder objects for reuse. acquire takes a pooled
 * object, or asks the subclass's create for a new one when the queue is empty. release returns an
 * object to the pool, but drops it once 20 are held.
 */
package app.pool;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Queue;

import layout.EmptyMessageLayoutBuilder;

import constants.ConstantsHolder;

public abstract class ObjectPool {
    public final Serializable queue;

    public abstract EmptyMessageLayoutBuilder create();

    public ObjectPool() {
        char[] cs = ConstantsHolder.chars;

        this.queue = new ArrayDeque<>(20);
    }

    public final EmptyMessageLayoutBuilder acquire() {
        EmptyMessageLayoutBuilder object = (EmptyMessageLayoutBuilder) ((Queue) queue).poll();
        return object == null ? create() : object;
    }

    public final void release(EmptyMessageLayoutBuilder object)
    {
        // Keeps at most 20 pooled objects
        if (((Queue) queue).size() < 20)
            ((Queue) queue).offer(object);
    }
}
