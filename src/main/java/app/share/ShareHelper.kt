package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

/** Shares a web page: as a card to WeChat (scene 0 a chat, else the moments), or its link through the system's share sheet. */
object ShareHelper {
    @JvmStatic
    fun sharePoster(context: Context, scene: Int, url: String?, title: String?, description: String?, thumb: Bitmap?) =
        WeChatShareUtil.shareWebPage(context, scene, url, title, description, thumb)

    /** The link (after the description when there is one) goes to the app the user picks. */
    @JvmStatic
    fun shareLink(activity: Activity, title: String, url: String, description: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, if (description.isEmpty()) url else "$description $url")
        activity.startActivity(Intent.createChooser(send, title))
    }
}
