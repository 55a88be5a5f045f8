/*
 * Closes the fragment's host activity when the API call reports success or asks to show a message;
 * if no activity is attached, nothing happens.
 */
package com.callalio.main.fragment

import com.callalio.common.bean.RetrofitBaseBean
import app.network2.BaseApiCallback

class ActivityFinishCallback(val fragment: ZujuanCenterFragment): BaseApiCallback() {
    override fun onSuccess(result: Any?) {
        val bean = result as RetrofitBaseBean<*>?
        fragment.activity?.finish()
    }
    override fun showToast(message: String?){
        fragment.activity?.finish()
    }
}
