/*
 * Uploads a picked file to batch-add students to the activity's class. A file URI is used
 * directly, while a content URI is copied into the cache directory under its display name. The
 * resulting file and classId are sent as multipart parts through batchAddStudents, and the outcome
 * is delivered to batchAddStudentsLiveData. If no file could be obtained, an error dialog is shown
 * instead.
 */
package app.ui.listener

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import callback.LiveDataUtils
import com.callalio.me.activity.ClassDetailActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class UploadClassFileAction(val activity: ClassDetailActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        activity.showLoadingDialog()
        val context: Context = activity

        // 定义一个File变量用于保存最终获取的文件
        var file: File? = null

        // Any other scheme leaves file null and ends in the error dialog.
        if (uri.scheme?.startsWith("file") == true) {
            // 处理文件路径类型的URI
            val path = uri.path
            if (path != null && path.isNotBlank()) {
                file = File(path)
            }
        } else if (uri.scheme?.startsWith("content") == true) {
            // 处理内容URI类型
            context.contentResolver.apply {
                val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)

                // 查询文件名
                val cursor = query(uri, projection, null, null, null)
                val filename: String
                // Without a cursor or a row, the name comes from the MIME type: "image/png" gives
                // "temp.png", and an unknown type gives "temp.null".
                if (cursor == null || !cursor.moveToFirst()) {
                    cursor?.close()
                    // 根据MIME类型处理
                    val extension = with(MimeTypeMap.getSingleton()) {
                        getExtensionFromMimeType(getType(uri))
                    }
                    filename = "temp.$extension"
                } else {
                    // use closes the cursor once the name has been read.
                    filename = cursor.use {
                        val columnIndex = it.getColumnIndexOrThrow(projection[0])
                        it.getString(columnIndex)
                    }
                }

                // 创建文件输入流
                try {
                    // A null stream leaves file null.
                    val inputStream = openInputStream(uri) ?: return@apply
                    inputStream.use {
                        // 创建目标文件
                        val destinationFile = File(context.cacheDir.absolutePath, File(filename).name)
                        // The copy is refused unless the file sits directly in cacheDir; a name of
                        // ".." resolves to cacheDir's parent and is rejected.
                        if (destinationFile.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                            inputStream.close()
                            return@apply
                        }
                        FileOutputStream(destinationFile).use { outputStream ->
                            // 复制数据
                            val buffer = ByteArray(1024)
                            var byteCount: Int
                            while (inputStream.read(buffer).also { byteCount = it } != -1) {
                                outputStream.write(buffer, 0, byteCount)
                            }

                            // Set only after the whole stream is copied, so a failed read or write
                            // leaves file null.
                            file = destinationFile // 成功创建文件后赋值

                            // 关闭流
                            outputStream.close()
                            inputStream.close()
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // Errors are only logged; the null file leads to the error dialog below.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // 最后使用构造的文件或路径
        val picked = file
        if (picked != null) {
            val viewModel = activity.viewModel
            val classId = activity.classId
            val repository = viewModel.repository
            if (repository != null) {
                val liveData = viewModel.batchAddStudentsLiveData
                // The part carries the file's own name under the field "file".
                val filePart = MultipartBody.Part.createFormData(
                    "file", picked.name,
                    picked.asRequestBody("multipart/form-data".toMediaType())
                )
                val classIdPart = MultipartBody.Part.createFormData("classId", classId)
                val call = repository.apiService?.batchAddStudents(classIdPart, filePart)
                if (call != null) {
                    // Without a repository or apiService, no request is sent and no dialog is
                    // shown.
                    LiveDataUtils.subscribe(liveData, call)
                }
            }
        } else {
            activity.createDialogType3("文件选择失败，请重试")
        }
    }
}
