package app.playback

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.activity.WebActivity

/**
 * Opens a link from a banner, push, scan or pop-up: "zujuan://native?target=/route&k=v" opens the
 * in-app route with the other query parameters as string extras, http(s) opens the web screen, and
 * a bare "/route" opens that route. [onFinish] runs once after the link has been opened.
 */
class ContextDialog(private val context: Context, private var onFinish: (() -> Unit)?) {

    @JvmOverloads
    fun show(url: String?, fromScheme: Boolean = false, needUserInfo: Boolean = false) {
        if (url.isNullOrBlank()) return
        val uri = Uri.parse(url.trim())
        when (uri.scheme) {
            "zujuan" -> {
                val target = uri.getQueryParameter("target")
                if (!target.isNullOrEmpty() && target.startsWith("/")) {
                    val postcard = ARouter.getInstance().build(target)
                    for (key in uri.queryParameterNames) {
                        if (key != "target") postcard.withString(key, uri.getQueryParameter(key))
                    }
                    postcard.withBoolean("IS_FROM_M_WEB", fromScheme).navigation(context)
                }
            }
            "http", "https" -> WebActivity.start(context, "", url.trim(), needUserInfo)
            else -> if (url.startsWith("/")) ARouter.getInstance().build(url.trim()).navigation(context)
        }
        val action = onFinish
        onFinish = null
        action?.invoke()
    }

    fun dismiss() {
        onFinish = null
    }

    companion object
}
