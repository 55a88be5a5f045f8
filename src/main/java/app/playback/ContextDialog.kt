package app.playback

import android.content.Context
import android.net.Uri
import app.common.UpdateDownloader
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.activity.WebActivity

/**
 * Opens a link from a banner, push, scan, pop-up or web page: the app's own
 * "zujuan://native?target=/route&k=v" or "appscheme://native?..." opens the in-app route through
 * UpdateDownloader, http(s) opens the web screen, and a bare "/route" opens that route. [onFinish]
 * runs once after the link has been opened.
 */
class ContextDialog(private val context: Context, private var onFinish: (() -> Unit)?) {

    /** Opens the link, as the home tab's scan reply routes it. */
    fun startRoute(url: String?, fromScheme: Boolean) = show(url, fromScheme)

    @JvmOverloads
    fun show(url: String?, fromScheme: Boolean = false, needUserInfo: Boolean = false) {
        if (url.isNullOrBlank()) return
        val uri = Uri.parse(url.trim())
        when (uri.scheme) {
            "zujuan", "appscheme" -> UpdateDownloader(context, uri).routeUri(uri, fromScheme)
            "http", "https" -> WebActivity.start(context, "", url.trim(), needUserInfo)
            else -> if (url.startsWith("/")) ARouter.getInstance().build(url.trim()).navigation(context)
        }
        val action = onFinish
        onFinish = null
        action?.invoke()
    }

    /** show under the names the scanner and the record link (ViewClickDispatcher) call it by. */
    fun openUrl(url: String?) = show(url)
    fun open(url: String?) = show(url)
    /** show under the name the home banner tap calls. */
    fun openContext(url: String?) = show(url)

    fun dispatch(url: String?, fromScheme: Boolean = false) = show(url, fromScheme)

    /** show under the name the WeChat entry opens a mini program's link by. */
    fun executeJump(url: String?, fromScheme: Boolean) = show(url, fromScheme)

    fun dismiss() {
        onFinish = null
    }

    /** dismiss under the name the promotion page's dispose action calls. */
    fun dispose() = dismiss()

    companion object {
        /** A link as the WeChat entry receives it, URL-decoded (UTF-8). */
        @JvmStatic
        fun decodeUrl(url: String?): String = java.net.URLDecoder.decode(url, "UTF-8")

        /** show with the flags whose bit is set in [defaults] (2: fromScheme, 4: needUserInfo) left at false. */
        @JvmStatic
        fun openUrl(dialog: ContextDialog, url: String?, fromScheme: Boolean, needUserInfo: Boolean, defaults: Int) =
            dialog.show(url, fromScheme && defaults and 2 == 0, needUserInfo && defaults and 4 == 0)

        /** openUrl under the names Java callers give show with its defaults. */
        @JvmStatic
        fun show(dialog: ContextDialog, url: String?, fromScheme: Boolean, needUserInfo: Boolean, defaults: Int) =
            openUrl(dialog, url, fromScheme, needUserInfo, defaults)

        @JvmStatic
        fun `show$default`(dialog: ContextDialog, url: String?, fromScheme: Boolean, needUserInfo: Boolean, defaults: Int) =
            openUrl(dialog, url, fromScheme, needUserInfo, defaults)

        /** openUrl under the names the user-activity banner and the month card's link call. */
        @JvmStatic
        fun open(dialog: ContextDialog, url: String?, fromScheme: Boolean, needUserInfo: Boolean, defaults: Int) =
            openUrl(dialog, url, fromScheme, needUserInfo, defaults)

        @JvmStatic
        fun openWithDefaults(dialog: ContextDialog, url: String?, fromScheme: Boolean, needUserInfo: Boolean, defaults: Int) =
            openUrl(dialog, url, fromScheme, needUserInfo, defaults)
    }
}
