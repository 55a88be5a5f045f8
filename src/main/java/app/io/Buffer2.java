package app.io;

import java.io.IOException;

import okio.Buffer;

/** okio's Buffer with the calls JsonReader.Options makes on it. */
public final class Buffer2 {
    private final Buffer buffer = new Buffer();

    public void writeByte(int b) {
        buffer.writeByte(b);
    }

    public void writeUtf8(String string) {
        buffer.writeUtf8(string);
    }

    public void writeUtf8(String string, int beginIndex, int endIndex) {
        buffer.writeUtf8(string, beginIndex, endIndex);
    }

    public byte readByte() throws IOException {
        return buffer.readByte();
    }

    /** Takes all the bytes still in the buffer. */
    public Buffer3 readBytes() throws IOException {
        return new Buffer3(buffer.readByteString());
    }
}
