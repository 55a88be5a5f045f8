/*
 * A single call builds QQ's share bundle and hands it to the application's Tencent instance, with
 * a ShareUiListener for QQ's reply.
 */
package app.share

import android.app.Activity
import android.os.Bundle
import app.ui.click.ShareUiListener
import com.callalio.common.base.BaseApplication

/** Shares a web link to QQ through the app's Tencent instance (req_type 1: image-and-text link). */
object ShareUtils {
    @JvmStatic
    fun share(activity: Activity?, title: String?, targetUrl: String?, summary: String?, imageUrl: String?, cflag: Int) {
        // A null activity shares nothing.
        activity ?: return
        BaseApplication.getInstance().mTencent.shareToQQ(activity, Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("targetUrl", targetUrl)
            putString("summary", summary)
            putString("imageUrl", imageUrl)
            putString("appName", "")
            // cflag is passed through unchanged from the caller.
            putInt("cflag", cflag)
        }, ShareUiListener(""))
    }
}
