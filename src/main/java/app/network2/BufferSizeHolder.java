/*
 * Holds the shared buffer size from rx2.buffer-size, default 128, never below 1.
 */
package app.network2;

public abstract class BufferSizeHolder<T> {
    public static final int bufferSize;

    static {
        int aggressiveParallelism = Integer.getInteger("rx2.buffer-size", 128).intValue();
        bufferSize = Math.max(1, aggressiveParallelism);
    }
}
