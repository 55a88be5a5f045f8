/*
 * Lets Glide re-read a ByteBuffer from its start: the nested Factory wraps each incoming data
 * object as a rewinder, and rewindAndGet resets the position to zero before returning the same
 * buffer instance.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public final Object rewindAndGet() throws IOException {
        // Called through Buffer so the call also links on runtimes without ByteBuffer.position(int)
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public final void cleanup() {
    }

    public static final class Factory implements DataRewinder.Factory {
        /**
         * The argument is cast directly, so data that is not a ByteBuffer fails with
         * ClassCastException.
         */
        public final DataRewinder build(Object data) {
            return new ByteBufferRewinder((ByteBuffer) data);
        }

        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
