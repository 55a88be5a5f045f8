/*
 * ResponseBody wrapper that hands content type and length through to the wrapped body and counts
 * bytes as they are read from its source, reporting the running total to the listener after every
 * read. The source is wrapped once and cached, so all readers share one counter.
 */
package com.callalio.common.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadResponseBody extends ResponseBody {

    private DownloadProgressListener listener;

    //实际的待包装响应体
    private ResponseBody responseBody;


    private BufferedSource bufferedSource;


    public DownloadResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {

        this.responseBody = responseBody;

        this.listener = progressListener;

    }

    @Override

    public MediaType contentType() {

        return responseBody.contentType();

    }


    @Override

    public BufferedSource source() {

        // Built on the first call; later calls return the same buffered source.
        if (null == bufferedSource) {

            bufferedSource = Okio.buffer(source(responseBody.source()));

        }

        return bufferedSource;

    }


    private Source source(Source source) {

        return new ForwardingSource(source) {


            // Running byte count for this body, since only one wrapping source is created per
            // body.
            public long totalBytesRead = 0L;


            @Override public long read(Buffer sink, long byteCount) throws IOException {


                long bytesRead = super.read(sink, byteCount);

                // read() returns the number of bytes read, 返回特殊值 -1 时表示没有数据

                totalBytesRead += (bytesRead != -1 ? bytesRead : 0);

                if (null != listener) {


                    // The total is the wrapped body's contentLength, which is -1 when unknown;
                    // done is true only on the read that returns -1.
                    listener.progress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);


                }

                return bytesRead;

            }

        };

    }


    @Override

    public long contentLength() {

        return responseBody.contentLength();

    }

}
