/*
 * Downloads one URL to a file through Retrofit and RxJava and relays byte progress to a
 * ProgressListener on the Android main thread. start builds an OkHttp client whose interceptor
 * wraps the response body so that its reads call back into progress here; downLoad then fetches on
 * the io scheduler, and writeCache streams the body to the save path. progress folds each report
 * into the shared DownloadInfo before posting it to the main thread, and failures go to onError.
 * pause disposes the current subscription, and reStart repeats downLoad with the stored URL and
 * path, so it needs an earlier start to have set the service.
 */
package com.callalio.common.download;

import android.content.Context;
import android.util.Log;

import api.DownloadService;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DownloadManager implements DownloadProgressListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Shared manager returned by Companion.getInstance, built with a fresh DownloadInfo.
     */
    private static final DownloadManager instance = new DownloadManager(null, 1, null);

    /**
     * Handle of the running download chain; pause disposes it and each downLoad replaces it.
     */
    private Disposable subscribe;
    private Context context;
    private ProgressListener progressObserver;
    private File outFile;
    private final DownloadInfo info;
    /**
     * Set by the first start and reused afterwards; downLoad calls it, so it must be non-null
     * before downLoad runs.
     */
    private DownloadService service;// apiservice

    public DownloadManager() {
        this(null, 1, null);
    }

    public DownloadManager(DownloadInfo info) {
        this.info = info;
    }

    // Fills in a new DownloadInfo when bit 0 of mask is set.
    public DownloadManager(DownloadInfo info, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new DownloadInfo() : info);
    }

    public final DownloadInfo getInfo() {
        return this.info;
    }

    public final void pause() {
        // Before any download has run, subscribe is null and pause does nothing.
        if (this.subscribe != null) {
            Disposable disposable = this.subscribe;
            disposable.dispose();
        }
    }

    /**
     * The output file is opened without appending, so a restart rewrites it from the first byte.
     */
    public final void reStart() {
        this.downLoad();
    }

    public final void setProgressListener(ProgressListener listener) {
        this.progressObserver = listener;
    }

    /**
     * Creates any missing parent directories, then copies the body into the file; input is closed
     * before fos, and fos is still closed if closing input throws.
     */
    public final void writeCache(ResponseBody responseBody, File file, DownloadInfo info) throws IOException {
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }

        long allLength = info.getContentLength() == 0L ? responseBody.contentLength() : (long) info.getContentLength();
        InputStream inputStream = responseBody.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        // 524288 bytes is a 512 KiB chunk; each chunk is written and flushed before the next read.
        byte[] data = new byte[524288];

        try {
            while (true) {
                int temp;
                // read returns -1 at end of stream; the return still runs the finally block that
                // closes both streams.
                if ((temp = inputStream.read(data)) == -1) {
                    return;
                }

                fos.write(data, 0, temp);
                fos.flush();
            }
        } finally {
            try {
                inputStream.close();
            } finally {
                fos.close();
            }
        }

    }

    /**
     * Captures savePath from info before subscribing. The map, and so the file write, runs on the
     * io scheduler; only the success and error callbacks run on the main thread.
     */
    private final void downLoad() {
        final String savePath = this.info.getSavePath();
        Observable<ResponseBody> observable = this.service.download(this.info.getUrl(), (String) null);
        Observable<ResponseBody> threadObservable = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());

        subscribe = threadObservable.map(
                        (new Function<ResponseBody, DownloadInfo>() {

                            @Override
                            public DownloadInfo apply(ResponseBody responseBody) {
                                // An IOException is logged and rethrown, so write failures
                                // reach the error handler.
                                try {
                                    writeCache(responseBody, new File(savePath), info);
                                } catch (IOException e) {
                                    Log.e("error:", e.toString());
                                    throw new RuntimeException(e.getMessage(), e);
                                }

                                return info;
                            }
                        })).observeOn(AndroidSchedulers.mainThread()).subscribe((new Consumer<DownloadInfo>() {

                    @Override
                    public void accept(DownloadInfo downloadInfo) {
                        // Success only logs the info; the listener learns of completion through
                        // progress, called with done true on the final read.
                        Log.e("download:", downloadInfo.toString());
                    }
                }), (new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable t) {
                        // Errors from the request or from writeCache arrive here; with no listener
                        // set they are dropped.
                        if (progressObserver != null) {
                            progressObserver.onError(t.getMessage());
                        }

                    }
                }));

    }

    /**
     * Called on the thread reading the body. Example: info already holds 1000 and the body reports
     * 600, so a read of 100 is stored as 100 + (1000 - 600) = 500 and the total stays 1000.
     */
    @Override
    public void progress(long readLength, long contentLength, boolean done) {
        // A shorter reported length than the known total means the body covers only the remainder.
        if (this.info.getContentLength() > contentLength) {
            readLength += this.info.getContentLength() - contentLength;
        } else {
            this.info.setContentLength(contentLength);
        }

        this.info.setReadLength(readLength);
        // Observable.just(1) only hops to the main thread; the listener reads info when it runs,
        // so it may see values newer than this call's.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Consumer<Integer>() {

            @Override
            public void accept(Integer it) {
                if (progressObserver != null) {
                    ProgressListener listener = progressObserver;
                    listener.onProgressChanged(getInfo().getReadLength(), getInfo().getContentLength(), done);
                }

            }
        }));
    }

    /**
     * Cancels any running download first, then records the URL and path and builds a new Retrofit
     * client on every call.
     */
    public final void start(String url, String path) {
        this.pause();
        this.info.setUrl(url);
        this.outFile = new File(path);
        this.info.setSavePath(path);

        DownloadInterceptor interceptor = new DownloadInterceptor(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(8L, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);
        // The download call is given the full URL from info rather than a path relative to this
        // base.
        Retrofit retrofitFactory = (new Retrofit.Builder()).client(builder.build()).addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl("https://api.example/").build();
        // The service is created only on the first start; later starts reuse the one saved in
        // info, so they keep the client built on that first call.
        if (this.service == null) {
            this.service = retrofitFactory.create(DownloadService.class);
            this.info.setService(this.service);
        } else {
            this.service = this.info.getService();
        }

        this.downLoad();
    }


    /**
     * Both callbacks run on the main thread; onError receives the Throwable's message, which may
     * be null.
     */
    public interface ProgressListener {
        void onProgressChanged(long readLength, long contentLength, boolean done);

        void onError(String error);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DownloadManager getInstance() {
            return instance;
        }

    }
}
