package androidx.lifecycle

import android.content.Context
import java.io.File

/**
 * Where compressed copies of picked photos are written before upload.
 */
object DirectoryHelper {
    @JvmStatic
    fun getCompressDir(context: Context): File = File(context.externalCacheDir ?: context.cacheDir, "compress")
}
