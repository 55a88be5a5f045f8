package sf

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.ArchiveResponse
import com.callalio.me.R

/** The rows of my archives: name, time and question count, with download, preview and delete buttons. */
class ArchiveAdapter(list: MutableList<ArchiveResponse.ListBean>) :
    BaseQuickAdapter<ArchiveResponse.ListBean, BaseViewHolder>(R.layout.me_item_archive, list) {

    init {
        addChildClickViewIds(R.id.iv_download, R.id.iv_detail, R.id.iv_delete, R.id.tv_name)
    }

    /** Taps on a row's name and buttons. */
    var i: OnItemChildClickListener? = null
        set(value) {
            field = value
            setOnItemChildClickListener(value)
        }

    /** Shows the view in place of the rows. */
    fun x(view: View) = setEmptyView(view)

    override fun convert(holder: BaseViewHolder, item: ArchiveResponse.ListBean) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_time, item.time)
            .setText(R.id.tv_count, "题量 " + item.quesCount)
    }
}
