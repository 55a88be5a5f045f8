package app.media;

import java.io.IOException;

/** The seekable byte stream that StreamDataSource hands to the media player. */
public final class MediaStreams {
    public interface StreamSource {
        int available() throws IOException;

        void seek(long position) throws IOException;

        int read(byte[] buffer, int offset, int length) throws IOException;
    }
}
