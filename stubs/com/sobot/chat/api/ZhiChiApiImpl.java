// Stand-in for the Sobot customer-service SDK (com.sobot.chat), which no registry serves: the prefix its log lines begin with.
package com.sobot.chat.api;

public final class ZhiChiApiImpl {
    private ZhiChiApiImpl() {}

    public static String a() {
        return "ZhiChiApiImpl ";
    }
}
