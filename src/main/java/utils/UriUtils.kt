package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Images picked through a content Uri. */
object UriUtils {
    /** Decodes the image behind [uri]; null when it cannot be read. */
    @JvmStatic
    fun load(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }
}
