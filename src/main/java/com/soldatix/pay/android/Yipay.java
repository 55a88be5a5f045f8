/*
 * Starts a payment from an Activity or a Fragment. The pay overloads post the Order through
 * PaymentDataSource.postChargeTask and hand the reply to an AsyncChargeTaskHandler. On an HTTP
 * error or a final status, the handler sends a result straight back to the host activity. On an
 * empty reply it opens CashierActivity; on any other reply it passes the charge JSON to
 * createPaymentWithPackage. That method picks the activity to launch from the charge's "channel"
 * field and starts it through a StartActivityForResultHandle with REQUEST_CODE_PAYMENT. Settings
 * written here into YipayObject and YipayLog are process-wide statics that later payment steps
 * read.
 */
package com.soldatix.pay.android;

import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.soldatix.pay.android.util.AsyncTaskHttp;
import com.soldatix.pay.android.util.YipayUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Charge api class
 */
public class Yipay {

    /**
     * 当前SDK版本
     */
    public static final String VERSION = "1.0.0";
    /**
     * Every launch and the PendingIntent result in this class use this code, so the host's
     * onActivityResult should match on it. It is read at call time, so changing it affects only
     * later payments.
     */
    public static int REQUEST_CODE_PAYMENT = 1010;
    /**
     * 设置是否开启LOG
     */
    public static boolean DEBUG = false;

    /**
     * 设置是否忽略 TitleBar
     *
     * @param ignore 是否忽略
     */
    public static void ignoreTitleBar(boolean ignore) {
        // Stored on the YipayObject singleton, so it applies to every later payment in the process
        // until it is set again.
        YipayObject.getInstance().ignoreTitleBar = ignore;
    }

    /**
     * 标识支付过程中是否忽略发起时的 result_url
     *
     * @param ignore 是否忽略
     */
    public static void ignoreResultUrl(boolean ignore) {
        // Kept on the shared YipayObject singleton, like ignoreTitleBar, so it outlives the
        // current payment.
        YipayObject.getInstance().ignoreResultUrl = ignore;
    }

    /**
     * 开启DEBUG模式，输出SDK相关提示log
     *
     * @param enableDebugLog 是否输出debugLog
     */
    public static void enableDebugLog(boolean enableDebugLog) {
        // createPaymentWithPackage and the Fragment createPayment copy Yipay.DEBUG over this flag,
        // so any payment started after this call resets it to Yipay.DEBUG.
        YipayLog.DEBUG = enableDebugLog;
    }

    /**
     * 付款请求
     *
     * @param activity 触发传入的 activity
     * @param order    订单对象
     */
    public static void pay(Activity activity, Order order) {
        // AsyncChargeTaskHandler checks the callback for null before calling displayPaymentUI.
        pay(activity, order, null);
    }

    /**
     * 付款请求
     *
     * @param activity 触发传入的 activity
     * @param order    订单对象
     * @param cb       SDK 发起支付后的回调
     */
    public static void pay(Activity activity, Order order, PayCallback cb) {
        // A null handle makes the handler launch through the activity, so results arrive in that
        // Activity's onActivityResult.
        PaymentDataSource.postChargeTask(order, new AsyncChargeTaskHandler(activity, order, null, cb));
    }

    /**
     * 付款请求
     *
     * @param fragment 触发传入的 fragment
     * @param order    订单对象
     */
    public static void pay(Fragment fragment, Order order) {
        pay(fragment, order, null);
    }

    /**
     * 付款请求
     *
     * @param fragment 触发传入的 fragment
     * @param order    订单对象
     * @param cb       SDK 发起支付后的回调
     */
    public static void pay(Fragment fragment, Order order, PayCallback cb) {
        // getActivity is read once here, so the fragment must already be attached. Launches go
        // through the fragment, but sendMerchantActivityResult still posts to the activity's
        // pending result.
        PaymentDataSource.postChargeTask(order, new AsyncChargeTaskHandler(fragment.getActivity(), order,
                new FragmentStartActivityForResultHandler(fragment),
                cb));
    }

    /**
     * 根据 charge 发起支付
     *
     * @param activity  触发支付的activity
     * @param payCharge 服务端生成的 charge 对象，JSON 格式字符串
     */
    public static void createPayment(Activity activity, String payCharge) {
        // A null package name makes the "wx" branch fall back to the activity's own package.
        createPaymentWithPackage(activity, payCharge, null, new ActivityStartActivityForResultHandler(activity));
    }


    /**
     * 根据 charge 发起支付
     *
     * @param activity     触发支付的activity
     * @param payCharge    服务端生成的 charge 对象，JSON 格式字符串
     * @param merchantPackageName 商户包名
     * @param callback     用于启动支付界面的 handle
     */
    public static void createPaymentWithPackage(Activity activity, String payCharge, String merchantPackageName, StartActivityForResultHandle callback) {
        // Runs on every call, so YipayLog follows Yipay.DEBUG rather than any earlier
        // enableDebugLog value.
        YipayLog.DEBUG = Yipay.DEBUG;
        // Callers may pass null and still launch from the activity.
        if (callback == null) {
            callback = new ActivityStartActivityForResultHandler(activity);
        }
        try {
            // optString gives "" when "channel" is absent, so such a charge goes to
            // PaymentActivity. Text that is not valid JSON reaches the JSONException branch, which
            // launches nothing.
            String channel = new JSONObject(payCharge).optString("channel");
            // These two channels go to an activity inside the merchant app instead of
            // PaymentActivity. For example, package "com.shop.app" gives the component
            // "com.shop.app.wxapi.WXPayEntryActivity".
            if ("wx".equals(channel) || "wft".equals(channel)) {
                // A null or empty name both fall back to the caller's package.
                if (merchantPackageName == null || merchantPackageName.isEmpty()){
                    merchantPackageName = activity.getPackageName();
                }
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(merchantPackageName,
                        merchantPackageName + ".wxapi.WXPayEntryActivity");

                intent.setComponent(componentName);
                // This is the same extra key the PaymentActivity launch uses, so either target
                // gets the charge under one name.
                intent.putExtra("com.soldatix.pay.android.PaymentActivity.CHARGE", payCharge);
                // If that component is not declared in the manifest, the launch throws
                // ActivityNotFoundException. The handler below logs it and returns without sending
                // any result to the caller.
                callback.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // For malformed charge JSON, the method returns without launching or reporting
            // anything.
            return;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e("Yipay", "请检查AndroidManifest.xml中是否注册了 包名.wxapi.WXPayEntryActivity的类");
            return;
        }

        // Every other channel goes to the SDK's own PaymentActivity.
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("com.soldatix.pay.android.PaymentActivity.CHARGE", payCharge);
        callback.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * 根据 charge 发起支付
     *
     * @param fragment  触发支付的fragment
     * @param payCharge 服务端生成的 charge 对象，JSON 格式字符串
     */
    private static void createPayment(final Fragment fragment, String payCharge) {
        YipayLog.DEBUG = Yipay.DEBUG;
        try {
            String channel = new JSONObject(payCharge).optString("channel");

            // Unlike the Activity path, only "wx" is redirected here, always to the host app's
            // package, so "wft" goes to PaymentActivity.
            if ("wx".equals(channel)) {
                String piPackageName = fragment.getActivity().getPackageName();
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(piPackageName,
                        piPackageName + ".wxapi.WXPayEntryActivity");

                intent.setComponent(componentName);
                intent.putExtra("com.soldatix.pay.android.PaymentActivity.CHARGE", payCharge);
                // Launching through the fragment routes the result to Fragment.onActivityResult.
                fragment.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.e("Yipay", "请检查AndroidManifest.xml中是否注册了 包名.wxapi.WXPayEntryActivity的类");
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), PaymentActivity.class);
        intent.putExtra("com.soldatix.pay.android.PaymentActivity.CHARGE", payCharge);
        fragment.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * 设置 Qpay 回调 scheme 后发起支付
     *
     * @param activity   触发支付的activity
     * @param payCharge  服务端生成的 charge 对象，JSON 格式字符串
     * @param qPayScheme Qpay 专用，调用 Qpay 支付完成后需要返回调用 app 设置的 scheme
     */
    public static void createPayment(Activity activity, String payCharge, String qPayScheme) {
        // Stored before launch; QpayHandler.execApi uses it as the callback scheme and falls back
        // to "qwallet" plus the appId when it is null.
        YipayObject.getInstance().qpayScheme = qPayScheme;
        createPayment(activity, payCharge);
    }

    /**
     * 设置 Qpay 回调 scheme 后发起支付
     *
     * @param fragment   触发支付的fragment
     * @param payCharge  服务端生成的 charge 对象，JSON 格式字符串
     * @param qPayScheme Qpay 专用，调用 Qpay 支付完成后需要返回调用 app 设置的 scheme
     */
    public static void createPayment(Fragment fragment, String payCharge, String qPayScheme) {
        // Routes to the private Fragment overload, which redirects only the "wx" channel.
        YipayObject.getInstance().qpayScheme = qPayScheme;
        Yipay.createPayment(fragment, payCharge);
    }

    /**
     * 发起支付后的回调
     */
    public interface PayCallback {

        /**
         * 调起SDK付款后自动触发此方法
         */
        public void displayPaymentUI();
    }

    /**
     * Handles the charge-creation reply for one pay call. It keeps the activity that sends
     * results, the order for the cashier, an optional callback and the handle that starts the
     * payment screen.
     */
    public static class AsyncChargeTaskHandler extends AsyncTaskHttp.DefaultHttpPostHandle<String> {

        private Activity activity;

        private Order order;

        private PayCallback callback;

        /**
         * Set once in the constructor and defaults to launching through the activity.
         */
        private StartActivityForResultHandle startActivityForResultHandler;

        public AsyncChargeTaskHandler(Activity activity, Order order, StartActivityForResultHandle h, PayCallback cb) {
            this.activity = activity;
            this.order = order;
            this.callback = cb;

            if (h == null) {
                startActivityForResultHandler = new ActivityStartActivityForResultHandler(activity);

            } else {
                startActivityForResultHandler = h;
            }
        }

        /**
         * Runs after each outcome: a result sent, the cashier opened or a payment launched.
         */
        private void doCallback() {
            
            if (callback != null) {
                callback.displayPaymentUI();
            }
        }

        @Override
        public void error(AsyncTaskHttp.HttpError httpError) {
            super.error(httpError);
            // On an HTTP error the merchant gets "fail" with "invalid order" and the error message
            // as detail, and no payment screen opens.
            sendMerchantActivityResult("fail", "invalid order", httpError.message);
        }

        /**
         * 返回商户activity处理结果
         *
         * @param result 结果状态 "success"，"fail"
         * @param data   错误信息
         * @param detail 附加信息
         */
        public void sendMerchantActivityResult(String result, String data, String detail) {

            // The keys pay_result, error_msg and extra_msg form the result the merchant reads in
            // onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("pay_result", result);
            intent.putExtra("error_msg", data);
            intent.putExtra("extra_msg", detail);

            // createPendingResult returns a PendingIntent that delivers to this activity's
            // onActivityResult under REQUEST_CODE_PAYMENT. FLAG_UPDATE_CURRENT replaces the extras
            // of an earlier one with the same code.
            PendingIntent pi = activity.createPendingResult(REQUEST_CODE_PAYMENT, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                // The result code is RESULT_OK for success and failure alike, so only pay_result
                // tells them apart.
                pi.send(activity, Activity.RESULT_OK, intent);

            } catch (Exception e) {
                // 发送失败时忽略
            }
            // The callback runs even when send threw.
            doCallback();
        }

        @Override
        public void success(String chargeString) {
            // Forwarded so the cashier and the "wx" redirect both target this app's package.
            String piPackageName = activity.getPackageName();

            // A null or empty reply means no charge exists yet, so the Order itself goes to
            // CashierActivity. putExtra requires Order to be Serializable or Parcelable.
            if (chargeString == null || chargeString.isEmpty()) {
                Intent intent = new Intent(activity, CashierActivity.class);
                intent.putExtra("Payment", order);
                intent.putExtra("MerchantPackageName", piPackageName);
                // This starts on the activity directly, not through startActivityForResultHandler,
                // so in the fragment flow the result reaches the activity.
                activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);

                doCallback();
                return;
            }

            Log.d(YipayConfig.Log_Tag, chargeString);
            // Gson with a raw Map type yields Strings only for JSON string fields, and status is
            // read as a String.
            Map<String, String> map = YipayUtils.GSON.fromJson(chargeString, Map.class);
            String status = map.get("status");

            // The match ignores case, so "SUCCEEDED" or "Finished" reports success without
            // launching anything.
            if (status.equalsIgnoreCase("succeeded") || status.equalsIgnoreCase("finished")) {
                sendMerchantActivityResult("success", "", "");

            } else if (status.equalsIgnoreCase("closed")) {
                sendMerchantActivityResult("fail", "order closed", "订单已关闭");

            } else {
                // Any other status, for example "pending", means the payment is still to be made,
                // so the whole reply is used as the charge JSON.
                Yipay.createPaymentWithPackage(activity, chargeString, piPackageName, startActivityForResultHandler);

                doCallback();
            }
        }
    }

    /**
     * Chooses whose startActivityForResult runs, so the result lands on the activity or fragment
     * that started the payment.
     */
    public interface StartActivityForResultHandle {

        void startActivityForResult(Intent intent, int requestCode);
    }

    public static class ActivityStartActivityForResultHandler implements StartActivityForResultHandle {

        private Activity activity;

        public ActivityStartActivityForResultHandler(Activity act) {
            activity = act;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {

            // Results come back to this activity's onActivityResult.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static class FragmentStartActivityForResultHandler implements StartActivityForResultHandle {

        private Fragment fragment;

        public FragmentStartActivityForResultHandler(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Results come back to this fragment's onActivityResult.
            fragment.startActivityForResult(intent, requestCode);

        }
    }
}
