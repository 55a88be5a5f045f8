// Stand-in for the Baidu wallet payment SDK's result callback, which no registry serves.
package com.baidu.android.pay;

public interface PayCallBack {
    void onPayResult(int statusCode, String payDesc);

    boolean isHideLoadingDialog();
}
