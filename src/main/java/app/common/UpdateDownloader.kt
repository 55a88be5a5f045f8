package app.common

import android.content.Context
import android.net.Uri
import app.util8.PrefsHelper
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the page of an app link, "scheme://native?target=/group/Screen&paperId=1": the target
 * route gets the link (M_WEB_URI, IS_FROM_M_WEB) and each other parameter as text under its own
 * name and under the screens' own extra names (paperId as PAPER_ID, an Int when it is a number;
 * where the two names are one, the latter). A subjectId also becomes the
 * chosen subject, as the splash's link task did. MainActivity clears [context] when it is destroyed.
 */
class UpdateDownloader(@JvmField var context: Context?, @JvmField val uri: Uri) {

    @JvmOverloads
    fun routeUri(uri: Uri, fromLink: Boolean = true) {
        val target = uri.getQueryParameter("target")
        if (target.isNullOrEmpty() || !target.startsWith("/")) return
        val postcard = ARouter.getInstance().build(target)
            .withBoolean("IS_FROM_M_WEB", fromLink)
            .withString("M_WEB_URI", uri.toString())
        for (key in uri.queryParameterNames) {
            val value = uri.getQueryParameter(key)
            if (key == "target" || value == null) continue
            val name = key.replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase()
            // under its own name too (the text extras homeworkId, homeworkName of the online homework pages)
            postcard.withString(key, value)
            val number = value.toIntOrNull()
            if (number == null) postcard.withString(name, value) else postcard.withInt(name, number)
            if (key == "subjectId" && number != null) PrefsHelper.putInt2("SUBJECT_ID", number)
        }
        postcard.navigation(context)
    }
}
