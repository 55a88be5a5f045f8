/*
 * Both helpers append to a builder that the caller supplies, so any text already in it becomes a
 * prefix of the result, and the builder stays changed afterwards.
 */
package app.text;

import com.sobot.chat.api.ZhiChiApiImpl;
import com.sobot.chat.utils.LogUtils;

// logError 先接上 ZhiChiApiImpl.a() 和 tag，再连同异常交给 LogUtils.i。
public final class LogHelper {
    public static void logError(StringBuilder sb, String tag, Exception e) {
        sb.append(ZhiChiApiImpl.a()).append(tag);
        LogUtils.i(sb.toString(), e);
    }

    /**
     * Example: with a builder holding "ab", head "c" and tail 'd', this returns "abcd" and leaves
     * "abcd" in the builder.
     */
    public static String appendChar(StringBuilder sb, String head, char tail) {
        return sb.append(head).append(tail).toString();
    }
}
