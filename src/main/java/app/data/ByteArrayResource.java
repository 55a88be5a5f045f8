/*
 * Wraps a byte array as a Glide resource whose size is the array length; a null array fails at
 * construction, and recycle does nothing, so the array stays referenced.
 */
package app.data;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public final void recycle() {
    }

    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    public ByteArrayResource(byte[] data) {
        this.bytes = Objects.requireNonNull(data, "Argument must not be null");
    }

    public final byte[] get() {
        return this.bytes;
    }

    public final int getSize() {
        return this.bytes.length;
    }
}
