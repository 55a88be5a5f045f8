/*
 * Downloads one file at a time with Retrofit and RxJava, writing the response body to a save path
 * and reporting byte progress to a ProgressListener. start disposes any running subscription,
 * records the url and path in the shared DownloadInfo, builds a client whose interceptor calls
 * back into progress, and subscribes. The body is written on the io scheduler, and results and
 * errors are observed on the main thread. progress turns the reported byte counts into totals in
 * info and forwards them on the main thread. pause disposes the current subscription, and reStart
 * subscribes again with the stored url and path.
 */
package com.callalio.common.download

import android.content.Context
import android.util.Log
import app.api.DownloadApi
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class DownloadManager(val info: DownloadInfo = DownloadInfo()) : DownloadProgressListener {

    companion object {
        /**
         * There is one shared manager, so every caller of instance shares one info, one
         * subscription and one progress listener.
         */
        val instance = DownloadManager()

        /** instance under the name the download pages' Aria listeners call. */
        @JvmName("sharedInstance")
        fun getInstance() = instance

        /** Logs a download's state (app.callback.SrgbEncoder kind 2's result). */
        @JvmStatic
        fun logDownloadInfo(info: DownloadInfo) {
            Log.d("DownloadManager", info.toString())
        }

        /** A failed download's error, handed to the manager's progress listener (app.callback.CallbackDispatcher kind 4). */
        @JvmStatic
        fun reportDownloadError(manager: DownloadManager, e: Throwable) {
            manager.progressObserver?.onError(e.message)
        }
    }

    private var service: DownloadApi? = null
    private var subscribe: Disposable? = null
    private var context: Context? = null
    private var outFile: File? = null
    private var progressObserver: ProgressListener? = null

    fun start(url: String, path: String) {
        // Disposing the earlier subscription first means its result and errors no longer reach
        // this manager.
        pause()
        info.url = url
        outFile = File(path)
        info.savePath = path
        val downloadInterceptor = DownloadInterceptor(this)
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(8L, TimeUnit.SECONDS)
        clientBuilder.addInterceptor(downloadInterceptor)
        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(System.getProperty("api.base.url") ?: "https://api.example/")
            .build()
        // The service is created only on the first start and stored in info; later starts take it
        // back from info.service.
        if (service == null) {
            service = retrofit.create(DownloadApi::class.java)
            info.service = service
        } else {
            service = info.service
        }
        downLoad()
    }

    private fun downLoad() {
        val savePath = info.savePath
        // service must already be set, so start has to run before reStart.
        val subscribed = service!!.downloadFile(info.url, null).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
        val written = subscribed.map { responseBody: ResponseBody ->
            try {
                writeCache(responseBody, File(savePath), info)
            } catch (e: IOException) {
                Log.e("error:", e.toString())
                throw e
            }
            info
        }.observeOn(AndroidSchedulers.mainThread())
        // Kept so that pause can dispose it.
        subscribe = written.subscribe({ downloadInfo: DownloadInfo ->
            Log.e("download:", downloadInfo.toString())
        }, { e: Throwable ->
            progressObserver?.onError(e.message)
        })
    }

    /** A downloaded body written to the save path, as downLoad's map writes it (app.callback.TaggedCallback's apply). */
    fun downloadResponse(responseBody: ResponseBody): DownloadInfo {
        try {
            writeCache(responseBody, File(info.savePath), info)
        } catch (e: IOException) {
            Log.e("error:", e.toString())
            throw e
        }
        return info
    }

    @Throws(IOException::class)
    fun writeCache(responseBody: ResponseBody, file: File, info: DownloadInfo) {
        responseBody.let {
            file.parentFile?.mkdirs()
            val allLength = if (info.contentLength == 0L) {
                it.contentLength()
            } else {
                info.contentLength
            }
            val input = it.byteStream()
            // FileOutputStream replaces any existing file at this path rather than appending to
            // it.
            val fos = FileOutputStream(file)
            var len: Int
            // Data is copied in chunks of 524288 bytes, and each chunk is flushed after it is
            // written. Both streams are closed even when a read or write fails.
            val bufSize = 1024 * 512
            val buf = ByteArray(bufSize)
            try {
                while (input.read(buf).also { read -> len = read } != -1) {
                    fos.write(buf, 0, len)
                    fos.flush()
                }
            } finally {
                input.close()
                fos.close()
            }
        }
    }

    override fun progress(readLength: Long, totalLength: Long, done: Boolean) {
        // A body shorter than the stored length is taken as the remaining part of the file, so the
        // missing prefix is added. With contentLength 1000, totalLength 600 and readLength 100,
        // readLength becomes 100 + 400 = 500. Otherwise both values are stored as reported.
        if (info.contentLength > totalLength) {
            info.readLength = readLength + (info.contentLength - totalLength)
        } else {
            info.readLength = readLength
            info.contentLength = totalLength
        }
        // Deliver the progress on the main thread
        Observable.just(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // info is read when the main thread runs this, so the callback sees the values
                // stored by then.
                progressObserver?.onProgressChanged(info.readLength, info.contentLength, done)
            }
    }

    fun pause() {
        subscribe?.dispose()
    }

    fun reStart() {
        downLoad()
    }

    /**
     * Replaces any earlier listener; progressListener reads and writes the same field.
     */
    fun setProgressListener(progressObserver: ProgressListener?) {
        this.progressObserver = progressObserver
    }

    /** progressObserver as a property, as the analysis page's download proxy sets it. */
    var progressListener: ProgressListener?
        get() = progressObserver
        @JvmName("assignProgressListener") set(value) { progressObserver = value }

    interface ProgressListener {
        fun onProgressChanged(readLength: Long, contentLength: Long, done: Boolean)
        fun onError(message: String?)
    }
}
