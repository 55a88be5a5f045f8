package app.io;

import app.bytes.ByteSequence;

import okio.ByteString;

/** The bytes Buffer2.readBytes returns (okio's ByteString), as JsonReader.Options stores each encoded name. */
public final class Buffer3 extends ByteSequence {
    public Buffer3(ByteString bytes) {
        super(bytes);
    }
}
