/*
 * Callback for the push-binding request. Every override has an empty body, so the answer is
 * ignored.
 */
package com.callalio.common.base

import app.network2.BaseApiCallback

class GetuiBindListener : BaseApiCallback() {
    override fun showToast(msg: String?) {

    }

    override fun onDataOk(data: Any?) {
    }

    override fun onSuccess(data: Any?) {
    }


}
