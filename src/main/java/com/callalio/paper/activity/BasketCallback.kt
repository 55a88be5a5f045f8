/*
 * Handles a basket response by rebuilding the application-wide stage id list from each structure's
 * list entries and posting the total entry count through EventBus; errors are ignored.
 */
package com.callalio.paper.activity

import app.main.MainApplication
import callback.ResponseCallback
import com.callalio.common.bean.BasketResponse
import com.callalio.common.http.bean.ResponseBase
import app.model4.IntValue
import org.greenrobot.eventbus.EventBus

internal class BasketCallback : ResponseCallback() {
    override fun onSuccess(base: ResponseBase?) {
        base as BasketResponse?
        if (base != null
            && base.getData() != null
        ) {
            var count = 0
            // Cleared first so ids from an earlier response do not linger.
            MainApplication.getInstance().stageIds.clear()
            for (structureBean in base.data.structure) {
                if (structureBean.list != null) {
                    count += structureBean.list.size
                    for (askListBean in structureBean.list) {
                        MainApplication.getInstance().addStageId(askListBean.id)
                    }
                }
            }
            // Posted even when zero, e.g. when every structure's list is null.
            EventBus.getDefault().post(IntValue(count))
        }
    }

    override fun onError(error: String?) {}
}
