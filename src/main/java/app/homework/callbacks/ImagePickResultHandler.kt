/*
 * Takes the images chosen in the gallery and compresses each one with Luban into the compress
 * directory. Each compressed file becomes a base64 data URI in the fragment's photoUrls and a
 * bitmap-backed FeedbackPhotoBean in photoBeans. The add-photo tile at the end of photoBeans is
 * removed first. The callback for the last picked index appends it again and calls
 * notifyDataSetChanged on photoAdapter, whether it ends in onSuccess or onError. All shared state
 * lives on the fragment, and each ImageCompressCallback carries only its own index and the full
 * media list.
 */
package app.homework.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DirectoryHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.callalio.common.bean.kt.FeedbackPhotoBean
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment
import top.zibin.luban.OnCompressListener
import top.zibin.luban.Luban
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import util.ToastUtil2

class ImagePickResultHandler(
    private val fragment: OnlineTestFillBlanksFragment,
    private val activity: FragmentActivity
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Cancelling the picker leaves photoBeans, photoUrls and hasNewPhoto untouched.
     */
    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia?>?) {
        // The flag is set before the null check, so a null result still sets it.
        fragment.hasNewPhoto = true
        result?.let { medias ->
            // drop the trailing add-photo item; it is appended again after the last image
            if (fragment.photoBeans.size > 0) {
                fragment.photoBeans.removeAt(fragment.photoBeans.size - 1)
            }
            val file = DirectoryHelper.getCompressDir(activity)
            medias.forEachIndexed { index, media ->
                if (media != null && (file.isDirectory || file.mkdirs())) {
                    val builder = Luban.with(activity)
                    builder.load(File(media.realPath))
                    // Size threshold below which Luban leaves the file uncompressed.
                    builder.ignoreBy(1024)
                    builder.setTargetDir(file.absolutePath)
                    // Each image gets its own listener with its position, which lets only the last
                    // index restore the add tile.
                    builder.setCompressListener(ImageCompressCallback(fragment, index, medias))
                    builder.launch()
                }
            }
        }
    }

    /**
     * Compression listener for one picked image, comparing its index with medias.size - 1 to
     * decide whether to close off the list.
     */
    private class ImageCompressCallback(
        private val fragment: OnlineTestFillBlanksFragment,
        private val index: Int,
        private val medias: ArrayList<LocalMedia?>
    ) : OnCompressListener {
        /**
         * A failed image adds nothing to photoUrls or photoBeans, but the last index still appends
         * the add tile.
         */
        override fun onError(e: Throwable?) {
            ToastUtil2.show("图片压缩失败")
            if (index == medias.size - 1) {
                // The tile is enabled only while fewer than 4 urls are stored, e.g. 3 urls gives
                // true and 4 gives false.
                val enable = fragment.photoUrls.size < 4
                fragment.photoBeans.add(
                    FeedbackPhotoBean("PHOTO_ADD_ICON", fragment.photoBeans.size, enable, 1, 4)
                )
                fragment.photoAdapter.notifyDataSetChanged()
            }
        }

        override fun onStart() {
        }

        /**
         * A null file adds nothing, and in that case the add tile is not appended either, even at
         * the last index.
         */
        override fun onSuccess(file: File?) {
            file?.let {
                val path = it.absoluteFile.path
                var photoUrl: String? = null
                var fileInputStream: FileInputStream? = null
                var bitmapInputStream: BufferedInputStream? = null
                var bitmapOutputStream: ByteArrayOutputStream? = null
                try {
                    fileInputStream = FileInputStream(path)
                    bitmapInputStream = BufferedInputStream(fileInputStream)
                    bitmapOutputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var temp: Int
                    // Copies the compressed file in 1024-byte chunks until read returns -1 at end
                    // of stream.
                    while (bitmapInputStream.read(buffer).also { temp = it } != -1) {
                        bitmapOutputStream.write(buffer, 0, temp)
                    }
                    // NO_WRAP keeps the base64 text on one line, so the data URI carries no line
                    // breaks.
                    photoUrl = "data:image/png;base64," + Base64.encodeToString(
                        bitmapOutputStream.toByteArray(),
                        Base64.NO_WRAP
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastUtil2.show("图片读取失败")
                    // A read failure leaves photoUrl null, so the url and bean step below is
                    // skipped for this image.
                    photoUrl = null
                } finally {
                    // Each stream is closed in turn; an IOException from one close skips the
                    // remaining closes and is only printed.
                    try {
                        fileInputStream?.close()
                        bitmapInputStream?.close()
                        bitmapOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Url and bean are added together, so each successful image adds one entry to
                // photoUrls and one to photoBeans.
                if (photoUrl != null && photoUrl.isNotEmpty()) {
                    fragment.photoUrls.add(photoUrl)
                    var photo: Bitmap? = null
                    try {
                        // If decoding throws, photo stays null and a bean without a bitmap is
                        // still added.
                        photo = BitmapFactory.decodeFile(it.path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val photoBean = FeedbackPhotoBean(null, 0, bitmap = photo)
                    fragment.photoBeans.add(photoBean)
                }
                if (index == medias.size - 1) {
                    // Same rule as onError: with 4 or more stored urls the appended add tile is
                    // disabled.
                    val enable = fragment.photoUrls.size < 4
                    val photo = FeedbackPhotoBean(
                        "PHOTO_ADD_ICON",
                        fragment.photoBeans.size,
                        enable,
                        1,
                        4
                    )
                    fragment.photoBeans.add(photo)
                    fragment.photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
