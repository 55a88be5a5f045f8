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
 * with the photo's path and its stored address, which the result screen searches by.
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
                    return
                }
                val file = photo.asRequestBody("application/octet-stream".toMediaType())
                api.uploadToUrl(uploadUrl, file).enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.isSuccessful) openResult(activity, photo, uploadUrl) else fail(activity, response.message())
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        // Storage answers a successful upload with an empty body, which the JSON
                        // converter reports as end of input.
                        if (t is EOFException) openResult(activity, photo, uploadUrl) else fail(activity, t.message)
                    }
                })
            }

            override fun showToast(message: String?) = fail(activity, message)
        })
    }

    private fun openResult(activity: BaseActivity, photo: File, uploadUrl: String) {
        activity.dismissLoadingDialog()
        val intent = Intent(activity, CameraZujuanResultActivity::class.java)
        intent.putExtra("photo_path", photo.absolutePath)
        // The stored address without the upload signature.
        intent.putExtra("photo_url", uploadUrl.substringBefore("?"))
        activity.startActivity(intent)
    }

    private fun fail(activity: BaseActivity, message: String?) {
        activity.dismissLoadingDialog()
        ToastUtil2.show(message ?: "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
    }
}
