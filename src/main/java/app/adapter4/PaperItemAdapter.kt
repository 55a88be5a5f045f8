/*
 * Shows PaperItemBean rows from item_product_paper. Each bind copies the title, compositionShort,
 * paper source and add time into their text views and puts the views label in front of useSum. The
 * clickListener property reads and writes the base adapter's item click listener, and
 * showEmptyView forwards to setEmptyView.
 */
package app.adapter4

import adapter.ItemAdapter
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.callalio.common.bean.kt.PaperItemBean

class PaperItemAdapter(dataList: List<PaperItemBean>) :
    ItemAdapter<Any>(R.layout.item_product_paper, dataList) {

    /** The rows' item taps, as one property (the essay list sets it). */
    var clickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    /** setEmptyView under the name the essay list calls. */
    fun showEmptyView(layoutResId: Int) = setEmptyView(layoutResId)

    override fun convert(helper: BaseViewHolder, o: Any) {
        val itemBean = o as PaperItemBean
        val quesTitle = helper.getView<TextView>(R.id.tv_ques_paper)
        val compositionShort = helper.getView<TextView>(R.id.tv_scenes)
        val paperSource = helper.getView<TextView>(R.id.tv_paper_source)
        val addTimeOn = helper.getView<TextView>(R.id.tv_add_time)
        val useSum = helper.getView<TextView>(R.id.tv_set_number)

        quesTitle.text = itemBean.title

        compositionShort.text = itemBean.compositionShort

        paperSource.text = itemBean.paperSource

        addTimeOn.text = itemBean.addTimeOn

        useSum.text = "浏览" + itemBean.useSum
    }

}
