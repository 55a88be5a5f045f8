// Stand-in for the Sobot customer-service SDK (com.sobot.chat), which no registry serves.
// Colours of the chat screen (resource ids).
package com.sobot.chat;

public class SobotUIConfig {
    public static int sobot_titleTextColor = -1;
    public static int sobot_chat_left_link_textColor = -1;
    public static int sobot_chat_file_bgColor = -1;
    public static int sobot_chat_right_bgColor = -1;
}
