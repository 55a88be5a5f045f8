package quesdetail

import android.content.Context
import android.view.View
import com.callalio.common.bean.KnowledgeBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref

/** The question detail dialog's knowledge tags: the wrong-question book's tag adapter. */
typealias KnowledgeTagAdapter = app.filter2.KnowledgeTagAdapter

/** A tap on a knowledge tag opens that point's questions, as the wrong-question book's tag listener does. */
class KnowledgeTagClickListener(private val knowledgeList: List<KnowledgeBean>) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        val context = Ref.ObjectRef<Context>().apply { element = view.context }
        app.filter2.KnowledgeTagClickListener(context, knowledgeList).onTagPositionClick(position)
        return true
    }
}
