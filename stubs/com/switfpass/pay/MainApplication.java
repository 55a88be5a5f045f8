// Stand-in for the SwiftPass payment plug-in (com.switfpass.pay), which no registry serves.
package com.switfpass.pay;

public final class MainApplication {
    /** The trade type of a payment made in the WeChat app. */
    public static final String WX_APP_TYPE = "pay.weixin.app";

    private MainApplication() {
    }
}
