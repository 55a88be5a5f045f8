package app.bytes;

import okio.ByteString;

/** A run of bytes (okio's ByteString) under the name ResourceAttrs.resolveSize reads its size from. */
public class ByteSequence {
    public final ByteString bytes;

    public ByteSequence(ByteString bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.size();
    }
}
