/*
 * On a tag tap, it writes the tapped knowledge point to a cache file and opens the
 * question-selection screen with that file's path. The context is read from the holder at tap
 * time, so the holder may be filled after construction.
 */
package app.question.ui

import android.content.Context
import app.util.ToastUtil2
import com.tencent.bugly.crashreport.CrashReport
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.bean.KnowledgeBean
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import kotlin.jvm.internal.Ref

/**
 * 知识点标签点击：缓存知识点后跳转选题页
 */
class KnowledgeBasketSaver(
    private val contextProvider: Ref.ObjectRef<Context>,
    private val basket: List<KnowledgeBean>
) : TagFlowLayout.OnTagPositionClickListener {
    /** The question card hands in its context itself. */
    constructor(context: Context, basket: List<KnowledgeBean>) : this(Ref.ObjectRef<Context>().apply { element = context }, basket)

    override fun onTagPositionClick(position: Int) {
        try {
            // There is one file per knowledge id, so tapping the same tag again overwrites it.
            val file = File(
                contextProvider.element.cacheDir,
                "temp_knowledge_${basket[position].id}.dat"
            )
            ObjectOutputStream(FileOutputStream(file)).use {
                it.writeObject(basket[position])
            }
            val params = ARouter.getInstance().build("/paper/KpointSelectQuesActivity")
            params.withString("kpoint_info_path", file.absolutePath).navigation()
        } catch (e: Exception) {
            // Any exception, including an out-of-range position, is reported and shown as a toast.
            CrashReport.postCatchedException(e)
            ToastUtil2.show("数据处理失败，请稍后重试")
        }
    }
}
