/*
 * Binds download tag rows. Each row shows the tag name and a check box that mirrors the item's
 * checked flag. Taps on the box and on its surrounding layout go to listener objects built for
 * that row. onCheckedChange keeps the callback given to the constructor and can be replaced later.
 */
package app.adapter4

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.click.ViewClickListener
import app.ui.click2.ViewClickDispatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.bean.DownloadTagsBean

class DownloadTagAdapter(
    data: MutableList<DownloadTagsBean>,
    checkedListener: ((Int, Boolean) -> Unit)?,
) : ItemAdapter<DownloadTagsBean, BaseViewHolder>(
    R.layout.item_download_tag,
    data
) {
    var onCheckedChange = checkedListener
    override fun convert(helper: BaseViewHolder, item: DownloadTagsBean) {
        helper.itemView.apply {
            val checkBox: CheckBox = findViewById(R.id.cb_check)
            // The check state is reset from the item on every bind, so a recycled row never shows
            // the previous item's state.
            checkBox.isChecked = item.checked
            findViewById<TextView>(R.id.tv_tag_name).text = item.tagName
            findViewById<LinearLayout>(R.id.ll_checkbox).setOnClickListener(
                ViewClickDispatcher(this, 22)
            )
            // This is the same view as checkBox above, looked up a second time.
            findViewById<CheckBox>(R.id.cb_check).setOnClickListener(
                ViewClickListener(this@DownloadTagAdapter, item, helper.itemView, 5)
            )
        }
    }
}
