/*
 * Rebuilds the application's list of basket question ids from a basket reply and posts the new
 * count for the main screen's badge. onSuccess casts the reply to a wrapper holding a
 * BasketResponse and walks each group's question list. It adds every id and sums the list sizes,
 * then posts one BasketCountEvent tagged with the stored SUBJECT_ID. showToast is empty, so
 * nothing is shown through it.
 */
package com.callalio.main.activity;

import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.BasketResponse;
import com.callalio.common.bean.RetrofitBaseBean;

import org.greenrobot.eventbus.EventBus;

import app.login.model.BasketCountEvent;
import app.network2.BaseApiCallback;
import app.util8.PrefsHelper;

public final class BasketCallback extends BaseApiCallback {

    @Override
    public void showToast(String errorMsg) {
    }

    @Override
    public void onSuccess(Object success) {
        // A null reply or null data leaves the basket ids and the badge untouched.
        RetrofitBaseBean<?> reply = (RetrofitBaseBean<?>) success;
        BasketResponse paperResponse = reply != null ? (BasketResponse) reply.getData() : null;
        if (paperResponse != null && paperResponse.getStructure() != null) {
            int count = 0;
            // Clearing first means ids from an earlier reply or subject never linger. Groups with
            // a null list add nothing, so two groups of 3 and 2 questions plus one null list give
            // a count of 5.
            BaseApplication.getInstance().getBasketQuesIdList().clear();
            Iterable<BasketResponse.DataBean> structure = paperResponse.getStructure();
            for (BasketResponse.DataBean it : structure) {
                if (it.getList() != null) {
                    count += it.getList().size();
                    Iterable<BasketResponse.DataBean.ListBean> list = it.getList();
                    for (BasketResponse.DataBean.ListBean listBean : list) {
                        BaseApplication.getInstance().addQuesId(listBean.getId());
                    }
                }
            }
            EventBus.getDefault().post(new BasketCountEvent(count, PrefsHelper.getInt2("SUBJECT_ID")));
        }
    }
}
