/*
 * Handles a tap on a knowledge tag. The tapped KnowledgeBean is serialized into a cache file named
 * after its id. Only the file's path is passed to the route, and the receiver rebuilds the bean
 * from it.
 */
package app.filter2

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.bean.KnowledgeBean
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import kotlin.jvm.internal.Ref
import com.alibaba.android.arouter.launcher.ARouter
import util.ToastUtil2

// Saves the tapped knowledge point to the cache and opens the question picker with its path.
class KnowledgeTagClickListener(
    private val contextProvider: Ref.ObjectRef<Context>,
    private val knowledgeList: List<KnowledgeBean>
) : TagFlowLayout.OnTagPositionClickListener {
    override fun onTagPositionClick(index: Int) {
        try {
            // There is one file per id, so tapping the same tag again overwrites it. The context
            // is read only at click time.
            val file = File(contextProvider.element.cacheDir, "temp_knowledge_${knowledgeList[index].id}.dat")
            // use closes the stream even when writeObject throws, for example on a bean that
            // cannot be serialized.
            ObjectOutputStream(FileOutputStream(file)).use { output ->
                output.writeObject(knowledgeList[index])
            }
            // Navigation happens only after the file is fully written.
            ARouter.getInstance()
                .build("/paper/KpointSelectQuesActivity")
                .withString("kpoint_info_path", file.absolutePath)
                .navigation()
        } catch (e: Exception) {
            // Any failure, such as an index out of range, an I/O error or a serialization error,
            // is reported and a toast is shown.
            CrashReport.postCatchedException(e)
            ToastUtil2.show("数据处理失败，请稍后重试")
        }
    }
}
