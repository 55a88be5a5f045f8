package com.callalio.paper.activity

import android.content.Intent
import api.ApiClient
import app.network2.BaseApiCallback
import app.paper.api.PaperApiService
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil2
import java.io.EOFException
import java.io.File

/**
 * Photo zujuan (拍照组卷) after the photo is cropped: the photo goes to the photo-search storage
 * (an upload address is asked for first, then the file is PUT there) and the result screen opens
 * with the photo's path and its stored address, which the result screen searches by. The photo
 * zujuan camera asks for the address itself (CameraZujuanCallback) and goes on with upload and
 * openResult.
 */
object PhotoZujuanFlow {

    @JvmStatic
    fun start(activity: BaseActivity, photo: File) {
        activity.showLoadingDialog()
        val api = ApiClient.instance.create(PaperApiService::class.java)
        api.getPhotoSearchOssUploadUrl().subscribe(object : BaseApiCallback() {
            override fun onSuccess(body: Any?) {
                val uploadUrl = (body as RetrofitBaseBean<*>).data as String?
                if (uploadUrl.isNullOrEmpty()) {
                    fail(activity, body.msg)
                } else {
                    upload(photo, uploadUrl) { openResult(activity, photo, it) }
                }
            }

            override fun showToast(message: String?) = fail(activity, message)
        })
    }

    /**
     * PUTs the photo to uploadUrl; done gets a success bean with the stored address (the upload
     * address without its signature) or a failed one with the reason.
     */
    @JvmStatic
    fun upload(photo: File, uploadUrl: String, done: (RetrofitBaseBean<String>) -> Unit) {
        val stored = RetrofitBaseBean(true, uploadUrl.substringBefore("?"))
        val file = photo.asRequestBody("application/octet-stream".toMediaType())
        ApiClient.instance.create(PaperApiService::class.java).uploadToUrl(uploadUrl, file).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                done(if (response.isSuccessful) stored else RetrofitBaseBean(msg = response.message()))
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                // Storage answers a successful upload with an empty body, which the JSON
                // converter reports as end of input.
                done(if (t is EOFException) stored else RetrofitBaseBean(msg = t.message))
            }
        })
    }

    /** Opens the result screen with the photo's path and its stored address, or says why the upload failed. */
    @JvmStatic
    fun openResult(activity: BaseActivity, photo: File, result: RetrofitBaseBean<String>) {
        if (!result.isSuccess) {
            fail(activity, result.msg)
            return
        }
        activity.dismissLoadingDialog()
        val intent = Intent(activity, CameraZujuanResultActivity::class.java)
        intent.putExtra("photo_path", photo.absolutePath)
        intent.putExtra("photo_url", result.data)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun fail(activity: BaseActivity, message: String?) {
        activity.dismissLoadingDialog()
        ToastUtil2.show(message ?: "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
    }
}
