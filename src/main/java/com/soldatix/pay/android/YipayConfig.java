package com.soldatix.pay.android;

/** Log tag and cashier service address of the payment module; the address comes from the "yipay.cashier.url" setting (tests point it at their backend). */
public final class YipayConfig {
    public static final String Log_Tag = "Yipay";
    public static String CASHIER_BASE_URL = System.getProperty("yipay.cashier.url", "https://api.example/cashier");
}
