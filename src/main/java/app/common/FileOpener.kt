package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.playback.ImageSaver
import java.io.File

/** Opens a downloaded file in another app, typed by its extension (ImageSaver.MIME_TYPES). */
object FileOpener {
    /** The opener under the name the download list reads it by. */
    @JvmField
    val instance = this


    /** openFile under the name the download list calls. */
    fun open(context: Context, downloadFilePath: String) = openFile(context, downloadFilePath)

    fun openFile(context: Context, downloadFilePath: String) {
        val file = File(downloadFilePath)
        // A missing file is ignored without notice.
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, mimeTypeOf(file.name))
        // A missing handler is only logged.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The type of the first table row whose extension ends [fileName]; the "" row is the fallback. */
    private fun mimeTypeOf(fileName: String): String {
        val ext = fileName.substring(fileName.lastIndexOf('.').coerceAtLeast(0)).lowercase()
        return ImageSaver.MIME_TYPES.firstOrNull { it[0].isNotEmpty() && it[0] == ext }?.get(1) ?: "*/*"
    }
}
