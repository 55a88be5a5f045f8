package com.callalio.main.activity;

import app.main.MainApplication;

import bus.EventDispatcher;

import callback.ResponseCallback;

import com.callalio.common.bean.BasketResponse;
import com.callalio.common.http.bean.ResponseBase;

import app.model4.IntValue;

/**
 * Rebuilds the application's basket id list from the server reply and posts the item count for the
 * badge. A failure changes nothing.
 */
public final class BasketCallback extends ResponseCallback {

    @Override
    public void onFailure(String errorMsg) {
    }

    @Override
    public void onSuccess(ResponseBase success) {
        // A null reply or null data leaves stageIds and the badge untouched.
        BasketResponse paperResponse = (BasketResponse) success;
        if (paperResponse != null && paperResponse.getData() != null) {
            int count = 0;
            // Cleared before refilling, so the ids reflect only this reply.
            MainApplication.Companion.getInstance().stageIds.clear();
            Iterable<BasketResponse.DataBean> structure = paperResponse.getData().getStructure();
            for (BasketResponse.DataBean it : structure) {
                // Sections with a null list are skipped. Sections of 3 and 2 items post a count of
                // 5.
                if (it.getList() != null) {
                    count += it.getList().size();
                    Iterable<BasketResponse.DataBean.ListBean> list = it.getList();
                    for (BasketResponse.DataBean.ListBean listBean : list) {
                        MainApplication.Companion.getInstance().addStageId(listBean.getId());
                    }
                }
            }
            EventDispatcher.getDefault().post(new IntValue(count));
        }
    }
}
