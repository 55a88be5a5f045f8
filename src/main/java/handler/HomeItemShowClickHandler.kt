package handler

import android.view.View
import com.callalio.common.bean.PaperBean
import com.callalio.paper.activity.PaperDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Opens the detail screen of the clicked paper of a home list; position indexes [papers].
 */
class HomeItemShowClickHandler(private val papers: List<PaperBean>) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PaperDetailActivity.start(view.context, papers[position].id, null)
    }
}
