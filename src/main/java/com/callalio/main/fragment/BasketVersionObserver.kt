/*
 * Shared observer for basket sync replies: on success it stores the server version in
 * CodeRegistry.lastUpdateTime, clamped to at least 0, and keeps the returned question list in
 * BaseApplication.
 */
package com.callalio.main.fragment

import androidx.lifecycle.Observer
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.RetrofitBaseBean
import app.playback.CodeRegistry

/**
 * 同步试题篮版本号和服务端题目数据
 */
val BasketVersionObserver = Observer<RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>>> { response ->
    if (response.isSuccess) {
        response.data?.data?.let {
            // A missing version also resets the stored version to 0; for example, -5 becomes 0.
            it.serverVersion?.let { version ->
                CodeRegistry.lastUpdateTime = if (version.toLong() < 0) 0 else version.toLong()
            } ?: run {
                CodeRegistry.lastUpdateTime = 0
            }
            // 保留服务端的题目数据
            BaseApplication.instance.setBasketQuesList(it.questions)
        }
    }
}
