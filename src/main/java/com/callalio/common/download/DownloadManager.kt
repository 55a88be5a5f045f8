package com.callalio.common.download

import android.content.Context
import android.util.Log
import api.DownloadApi
import com.google.gson.Gson
import app.network2.oOO
import o0OOO00o.OooO0O0_2
import o0OOO0o0.OooOOO0_2
import o0OOO0oo.o000OOo_2
import o0OOO0oo.o00oO0o_2
import o0OOOOO0.OooO00o_2
import o0OOoo0.o00O00OO_2
import o0OOoo0.o00oOoo_2
import o0Oo0OoO.i0
import o0Oo0Ooo.n0
import o0Oo0oOo.x0
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class DownloadManager(val info: DownloadInfo = DownloadInfo()) : DownloadProgressListener {

    companion object {
        /**
         * Shared instance. DownloadUtils swaps its progress listener on every managed download.
         */
        val instance = DownloadManager()
    }

    private var service: DownloadApi? = null
    private var subscribe: OooO0O0_2? = null
    private var context: Context? = null
    private var outFile: File? = null
    private var progressObserver: ProgressListener? = null

    fun start(url: String, path: String) {
        info.url = url
        outFile = File(path)
        info.savePath = path
        val downloadInterceptor = DownloadInterceptor(this)
        val clientBuilder = o00oOoo_2.OooO00o_2()
        clientBuilder.OooO0O0(8L, TimeUnit.SECONDS)
        clientBuilder.OooO0OO.add(downloadInterceptor)
        val retrofitBuilder = i0.OooO0O0_2()
        retrofitBuilder.OooO0O0 = o00oOoo_2(clientBuilder)
        retrofitBuilder.OooO0Oo.add(n0(Gson()))
        retrofitBuilder.OooO0o0.add(x0())
        retrofitBuilder.OooO00o()
        val retrofit = retrofitBuilder.OooO0O0()
        // The service is created only on the first start. Later calls reuse the one stored in
        // info, so the client built above is used just once.
        if (service == null) {
            service = retrofit.OooO0O0(DownloadApi::class.java)
            info.service = service
        } else {
            service = info.service
        }
        downLoad()
    }

    private fun downLoad() {
        val io = OooO00o_2.OooO0O0
        val subscribed = o000OOo_2(service!!.downloadFile(info.url, null)!!.OooOO0O(io), io)
        val written = o00oO0o_2(subscribed) { responseBody: o00O00OO_2 ->
            try {
                writeCache(responseBody, File(info.savePath), info)
            } catch (e: IOException) {
                Log.e("error:", e.toString())
            }
            info
        }.OooO0oo(o0OOO00.OooO00o_2.OooO00o())
        val observer = OooOOO0_2({ downloadInfo: DownloadInfo ->
            Log.e("download:", downloadInfo.toString())
        }, { e: Throwable ->
            progressObserver?.onError(e.message)
        })
        written.OooO00o(observer)
        // Kept so that pause can call OooO00o on it.
        subscribe = observer
    }

    @Throws(IOException::class)
    fun writeCache(responseBody: o00O00OO_2, file: File, info: DownloadInfo) {
        responseBody.let {
            file.parentFile?.mkdirs()
            val allLength = if (info.contentLength == 0L) {
                it.contentLength()
            } else {
                info.contentLength
            }
            val input = it.byteStream()
            // Opened without append, so each call, including reStart, rewrites the file from the
            // first byte.
            val fos = FileOutputStream(file)
            var len: Int
            // 524288-byte buffer. Each chunk is flushed as soon as it is written.
            val bufSize = 1024 * 512
            val buf = ByteArray(bufSize)
            while (input.read(buf).also { read -> len = read } != -1) {
                fos.write(buf, 0, len)
                fos.flush()
            }
            input.close()
            fos.close()
        }
    }

    override fun progress(readLength: Long, totalLength: Long, done: Boolean) {
        // When the response covers fewer bytes than the known length, the missing bytes are added
        // back. For example, contentLength 1000, totalLength 400 and readLength 100 give 700.
        if (info.contentLength > totalLength) {
            info.readLength = readLength + (info.contentLength - totalLength)
        } else {
            info.readLength = readLength
            info.contentLength = totalLength
        }
        // Deliver the progress on the main thread
        oOO.OooO0oO(1)
            .OooO0oo(o0OOO00.OooO00o_2.OooO00o())
            .OooO {
                progressObserver?.onProgressChanged(info.readLength, info.contentLength, done)
            }
    }

    fun pause() {
        subscribe?.OooO00o()
    }

    fun reStart() {
        downLoad()
    }

    fun setProgressListener(progressObserver: ProgressListener?) {
        this.progressObserver = progressObserver
    }

    interface ProgressListener {
        fun onProgressChanged(readLength: Long, contentLength: Long, done: Boolean)
        fun onError(message: String?)
    }
}
