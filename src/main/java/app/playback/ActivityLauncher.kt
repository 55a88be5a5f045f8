package app.playback

import android.content.Context
import app.util8.PrefsHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.mweb.MwebToNativeBean

/**
 * Opens the app page a web page asks for through its bridge: the route's target, with the page's
 * ids as Int extras under their names (the subject falls back to the one chosen in the app).
 * [onFinish] runs once the page has been asked for.
 */
class ActivityLauncher(private val context: Context, private val onFinish: (() -> Unit)?) {

    fun launch(route: Route?) {
        val bean = route?.bean
        val target = bean?.target
        if (!target.isNullOrEmpty()) {
            val postcard = ARouter.getInstance().build(target).withInt("subjectId", bean.subjectId ?: PrefsHelper.getInt2("SUBJECT_ID"))
            bean.paperId?.let { postcard.withInt("paperId", it) }
            bean.quesId?.let { postcard.withInt("quesId", it) }
            bean.parentId?.let { postcard.withInt("parentId", it) }
            bean.childId?.let { postcard.withInt("childId", it) }
            bean.treeId?.let { postcard.withInt("treeId", it) }
            postcard.navigation(context)
        }
        onFinish?.invoke()
    }

    /** A page's request as its bridge sends it (JSON of MwebToNativeBean). */
    class Route(val bean: MwebToNativeBean) {
        companion object {
            /** Null when the text is no such JSON. */
            @JvmStatic
            fun parse(json: String): Route? =
                runCatching { JsonUtils.fromJson<MwebToNativeBean>(json, MwebToNativeBean::class.java) }.getOrNull()?.let { Route(it) }
        }
    }
}
