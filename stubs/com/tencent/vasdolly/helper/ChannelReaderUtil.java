// Stand-in for VasDolly's channel reader (com.tencent.vasdolly), which no registry serves. The
// channel is written into a signed APK's signing block; an unsigned build has none, so null.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
