// Stand-in for the Sobot customer-service SDK (com.sobot.chat), which no registry serves.
// There is no chat service here: initialising records the key, and opening the chat tells the
// user that customer service is not available.
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;
import com.sobot.chat.api.model.Information;

public class ZCSobotApi {
    private static String appKey;

    public static void initSobotSDK(Context context, String appKey, String partnerId) {
        ZCSobotApi.appKey = appKey;
    }

    public static void setSwitchMarkStatus(int flag, boolean on) {
    }

    public static void openZCChat(Context context, Information information) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
