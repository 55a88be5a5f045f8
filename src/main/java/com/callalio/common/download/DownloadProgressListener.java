/*
 * Callback for byte progress: bytes read so far, total length, and whether the stream has ended.
 */
package com.callalio.common.download;

public interface DownloadProgressListener {
    void progress(long read, long total, boolean done);

}
