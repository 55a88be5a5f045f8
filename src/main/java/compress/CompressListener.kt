package compress

/** Callbacks of one image compression run (compress.ImageCompressor). */
interface CompressListener {
    fun onStart()
    fun onSuccess(file: java.io.File?)
    fun onError(e: Throwable?)
}
