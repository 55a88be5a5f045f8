package com.soldatix.pay.android;

/** Payment options set through Yipay (title bar, result url, QQ wallet scheme) and read by the pay screens. */
public final class YipayObject {
    private static final YipayObject INSTANCE = new YipayObject();
    public boolean ignoreTitleBar;
    public boolean ignoreResultUrl;
    public String qpayScheme;
    /** The last WeChat payment answer's error code. */
    public int wxErrCode;

    public static YipayObject getInstance() {
        return INSTANCE;
    }
}
