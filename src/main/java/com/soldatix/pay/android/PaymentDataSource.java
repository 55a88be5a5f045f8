package com.soldatix.pay.android;

import com.soldatix.pay.android.util.AsyncTaskHttp;
import com.soldatix.pay.android.util.YipayUtils;

/** Requests the charge for an order from the cashier service; the raw JSON reply goes to the handle. */
public final class PaymentDataSource {
    public static void postChargeTask(Order order, AsyncTaskHttp.HttpPostHandle<String> handle) {
        AsyncTaskHttp.AsyncRequest<String> request = new AsyncTaskHttp.AsyncRequest<>();
        request.url = YipayConfig.CASHIER_BASE_URL + "/charges";
        request.method = AsyncTaskHttp.Method.POST;
        request.contentType = AsyncTaskHttp.ContentType.JSON;
        request.body = YipayUtils.GSON.toJson(order);
        request.response = String.class;
        request.handle = handle;
        new AsyncTaskHttp<>(request).execute();
    }
}
