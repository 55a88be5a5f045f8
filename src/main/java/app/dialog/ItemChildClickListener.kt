package app.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.callalio.main.R
import com.callalio.main.activity.QuesCartAnalysisActivity

/**
 * A row's "more" button on the basket analysis: the row's copy opens under it, the row before shown in full is
 * closed, as the paper analysis does it.
 */
class ItemChildClickListener(private val activity: QuesCartAnalysisActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.showMoreOperation) return
        val items = activity.items
        val item = items[position]
        items.removeAll { it.existMore }
        val index = items.indexOfFirst { it === item }
        if (index < 0) {
            activity.adapter.notifyDataSetChanged()
            return
        }
        items.add(index + 1, item.copy().apply {
            isExpand = true
            existMore = true
        })
        activity.adapter.notifyDataSetChanged()
        item.isExpand = false
    }
}
