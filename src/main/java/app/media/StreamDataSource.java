/*
 * Adapts a MediaStreams.StreamSource to Android's MediaDataSource so a media player can read it by
 * position. readAt tracks the source's current offset in the position field and seeks only when a
 * request does not continue from that offset. After a failed or ended read it sets that field to
 * -1. The size is reported as unknown, and close does nothing.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {
    public long position;
    public final MediaStreams.StreamSource source;

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        int length;
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }
        try {
            if (this.position != position) {
                // Requests past the end of the known stream cannot be served
                if (this.position >= 0 && position >= this.source.available() + this.position) {
                    return -1;
                }
                this.source.seek(position);
                this.position = position;
            }
            // Clamps the read to what the source reports as available; for example, size 4096 with
            // 1000 available reads 1000 bytes.
            length = size > this.source.available() ? this.source.available() : size;
            int bytesRead = this.source.read(buffer, offset, length);
            if (bytesRead >= 0) {
                this.position += bytesRead;
                return bytesRead;
            }
            // With the offset marked unknown, the end check above is skipped on the next call and
            // the source is always seeked.
            this.position = -1L;
            return -1;
        } catch (IOException unused) {
            this.position = -1L;
            return -1;
        }
    }

    @Override // android.media.MediaDataSource
    public final void close() throws IOException {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() throws IOException {
        return -1L;
    }

    public StreamDataSource(MediaStreams.StreamSource streamsource) {
        this.source = streamsource;
    }
}
