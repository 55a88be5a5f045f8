/*
 * Binds feedback records into cards that show a title or an edit button depending on type, the
 * description, an optional handling result, a three-column photo grid and a state badge. The edit
 * button reports the record's ids through onAction. fragment supplies the activity that the nested
 * photo adapter is built with.
 */
package app.adapter3

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.adapter.FeedbackPhotoAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.FeedbackResponseBean
import com.callalio.common.bean.kt.FeedbackPhotoBean
import kotlinx.android.synthetic.main.item_feedback.view.*

class FeedbackAdapter(
    private val fragment: BaseFragment,
    data: MutableList<FeedbackResponseBean>,
    private var type: Int,
    val onAction: (Int?, String) -> Unit
) : ItemAdapter<FeedbackResponseBean, BaseViewHolder>(R.layout.item_feedback, data) {

    override fun convert(helper: BaseViewHolder, item: FeedbackResponseBean) {
        val data = item
        val view = helper.itemView
        // Type 1 only shows the edit button; other types only set the title, and only when it is
        // non-empty, so an empty title leaves the view with its earlier text.
        if(type == 1){
            view.tv_feedback_title_edit.visibility = View.VISIBLE
        }else{
            if(!data.title.isNullOrEmpty()){
                view.tv_feedback_title.text = data.title
            }
        }
        view.tv_feedback_content.text = data.description
        if(data.result.isNullOrEmpty()){
            view.tv_feedback_advice.visibility = View.GONE
        }else{
            view.tv_feedback_advice.text = "处理建议: ${data.result}"
            view.tv_feedback_advice.visibility = View.VISIBLE
        }
        view.rv_photo.layoutManager = GridLayoutManager(view.context,3)
        // Clearing the adapter first stops a recycled row from keeping the previous record's
        // photos when this record has none.
        view.rv_photo.adapter = null
        data.imgList?.apply {
            if(!this.isNullOrEmpty()){
                val list = arrayListOf<FeedbackPhotoBean>()
                data.imgList.forEach {
                    list.add(FeedbackPhotoBean(it, 0))
                }
                view.rv_photo.adapter = FeedbackPhotoAdapter(fragment.requireActivity(),list,false)
            }
        }
        // Only these two state values restyle the badge. Any other value leaves its text, colour
        // and background as they were.
        if(data.state == "处理中"){
            view.tv_state.text = data.state
            view.tv_state.setTextColor(view.resources.getColor(R.color.state_handling))
            view.tv_state.background = view.resources.getDrawable(R.drawable.kt_shape_state_handling)
        }else if(data.state == "已处理"){
            view.tv_state.text = data.state
            view.tv_state.setTextColor(view.resources.getColor(R.color.state_handled))
            view.tv_state.background = view.resources.getDrawable(R.drawable.kt_shape_state_handled)
        }
        // The listener is replaced on each bind, so it always refers to the record shown at the
        // moment.
        view.tv_feedback_title_edit.setOnClickListener {
            // Hands on the question id and the subject (bank) id of the record.
            onAction(data.quesId?.toInt(), data.bankId ?: "")
        }
    }

}
