/*
 * Receives each compressed feedback photo and appends it to the activity's photo list. When
 * uploading is enabled, every photo collected so far goes out in one multipart request, built
 * through the activity's view model and launched into its upload live data. A compression error
 * prints the trace and shows a retry toast instead.
 */
package app.ui.listener

import top.zibin.luban.OnCompressListener
import app.network.RequestLauncher
import com.sobot.chat.utils.ToastUtil
import com.callalio.me.activity.FeedbackActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class FeedbackUploader(
    private val activity: FeedbackActivity,
    private val uploadEnabled: Boolean
) : OnCompressListener {
    override fun onStart() = Unit
    override fun onSuccess(file: File) {
        activity.photoFiles.add(file)
        // With uploading disabled, the file is only collected.
        if (uploadEnabled) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // The whole list is re-sent on each enabled call, so after three photos compress one
            // by one, the third call uploads all three under the same "files" field.
            val parts = activity.photoFiles.fold(builder) { acc, f ->
                acc.addFormDataPart(
                    "files",
                    f.name,
                    f.asRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            }
            val fileParts = parts.build().parts
            val viewModel = activity.viewModel
            val repository = viewModel.repository
            // A null repository, service or request skips the upload without any message; the file
            // stays in the list.
            if (repository != null) {
                val liveData = viewModel.uploadLiveData
                val apiService = repository.apiService
                if (apiService != null) {
                    val request = apiService.batchUploadFeedback(fileParts)
                    if (request != null) {
                        RequestLauncher.launch(liveData, request)
                    }
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        ToastUtil.showToast(activity, "提交失败，请重试")
    }
}
