package app.playback

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * File path of a picked content Uri (album pick), for APIs that read a file by path.
 */
object FileUtils {
    /**
     * file:// gives its path; a media document or content Uri is looked up in MediaStore's DATA
     * column. Null when the Uri is null or no path is known.
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (DocumentsContract.isDocumentUri(context, uri) && uri.authority == "com.android.providers.media.documents") {
            // document id is "image:123", "video:123" or "audio:123"
            val docId = DocumentsContract.getDocumentId(uri)
            val id = docId.substringAfter(':')
            val table = when (docId.substringBefore(':')) {
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            return queryData(context, table, "${MediaStore.Images.Media._ID}=?", arrayOf(id))
        }
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) return queryData(context, uri, null, null)
        return null
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? =
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
}
