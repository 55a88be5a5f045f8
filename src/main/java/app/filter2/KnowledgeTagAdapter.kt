/*
 * Fills a zhy FlowLayout with knowledge-point tags: for each position the layout asks for, a new
 * TextView shows that point's name.
 */
package app.filter2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.callalio.common.bean.KnowledgeBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** A question's knowledge points as tags, one text each. */
class KnowledgeTagAdapter(list: List<KnowledgeBean>, private val inflater: LayoutInflater) : TagAdapter<KnowledgeBean>(list) {
    override fun getView(parent: FlowLayout, position: Int, t: KnowledgeBean): View =
        TextView(inflater.context).apply {
            text = t.name
            // These are raw pixels, not dp, so the tags look tighter on dense screens.
            setPadding(16, 6, 16, 6)
        }
}
