package com.callalio.main.fragment

import app.network2.BaseApiCallback
import app.playback.showToast

/** Result of setting the basket on top: the composition centre closes once the server has answered. */
class SetTopObserver(private val fragment: ZujuanCenterFragment) : BaseApiCallback() {
    override fun onSuccess(data: Any?) {
        fragment.activity?.finish()
    }

    override fun showToast(message: String?) {
        fragment.showToast(message ?: "网络错误，请稍后重试")
        fragment.activity?.finish()
    }
}
