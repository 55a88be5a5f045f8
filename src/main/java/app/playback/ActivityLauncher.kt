package app.playback

import android.content.Context
import app.util8.PrefsHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.mweb.MwebToNativeBean

/**
 * Opens the app page a web page asks for through its bridge: the route's target, with the page's
 * ids under the extras' names that the app's pages read (the paper detail's PAPER_ID and subject_id,
 * the question's QUESTION_ID, the albums' PARENT_ID, CHILD_ID and TREE_ID as text; the subject falls
 * back to the one chosen in the app).
 * [onFinish] runs once the page has been asked for.
 */
class ActivityLauncher(private val context: Context, private val onFinish: (() -> Unit)?) {

    fun launch(route: Route?) {
        val bean = route?.bean
        val target = bean?.target
        if (!target.isNullOrEmpty()) {
            val postcard = ARouter.getInstance().build(target).withInt("subject_id", bean.subjectId ?: PrefsHelper.getInt2("SUBJECT_ID"))
            bean.paperId?.let { postcard.withInt("PAPER_ID", it) }
            bean.quesId?.let { postcard.withString("QUESTION_ID", it.toString()) }
            bean.parentId?.let { postcard.withString("PARENT_ID", it.toString()) }
            bean.childId?.let { postcard.withString("CHILD_ID", it.toString()) }
            bean.treeId?.let { postcard.withString("TREE_ID", it.toString()) }
            postcard.navigation(context)
        }
        onFinish?.invoke()
    }

    /** A link opened as ContextDialog.show opens it, under the name the premium page's extra text tap calls. */
    fun launch(url: String?) = ContextDialog(context, onFinish).show(url)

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
