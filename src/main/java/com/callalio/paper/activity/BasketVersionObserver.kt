/*
 * Handles the basket reply: on success it unwraps a nested RetrofitBaseBean to a
 * NewQuestionBasketCenterBean, stores its server version in CodeRegistry.lastUpdateTime and posts
 * every question id from its structure lists to EventBus as a BasketSetHolder.
 */
package com.callalio.paper.activity

import androidx.lifecycle.Observer
import app.playback.CodeRegistry
import app.bean.BasketSetHolder
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.RetrofitBaseBean
import org.greenrobot.eventbus.EventBus

object BasketVersionObserver : Observer<Any?> {
    override fun onChanged(result: Any?) {
        val data = result as RetrofitBaseBean<*>
        if (data.isSuccess) {
            val r = data.data as RetrofitBaseBean<*>?
            r?.let {
                val basketBean = it.data as NewQuestionBasketCenterBean?
                if (basketBean != null) {
                    // A missing or negative version stores 0; for example -3 becomes 0.
                    CodeRegistry.lastUpdateTime = basketBean.serverVersion?.let { version -> version.toLong() }?.takeIf { it >= 0L } ?: 0L
                    // A set, so an id listed in several sections is posted once.
                    val ids = HashSet<Int>()
                    basketBean.structure.forEach { bean ->
                        if (bean.list != null) {
                            bean.list.forEach { question ->
                                ids.add(question.id)
                            }
                        }
                    }
                    EventBus.getDefault().post(BasketSetHolder(ids))
                }
            }
        }
    }
}
