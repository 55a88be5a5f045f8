/*
 * Turns knowledge items into tag views for a FlowLayout. Each tag shows the item's name and, when
 * a matching detail entry is flagged as detail, a visible detail label. Tapping the name sends a
 * selection click carrying the list and the position. Tapping the label sends the collected image
 * URL through DispatchClickListener.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.callalio.common.R
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.KnowledgeDetailBean
import com.callalio.common.bean.isDetail
import com.callalio.common.view.CommonAnswerInfo

import adapter.DispatchClickListener
import kotlin.jvm.internal.Ref

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class KnowledgeListAdapter(
    private val list: List<KnowledgeBean?>,
    private val inflater: LayoutInflater,
    private val knowledgeDetail: List<KnowledgeDetailBean?>?,
    private val answerInfo: CommonAnswerInfo
):TagAdapter<KnowledgeBean?>(list) {
    override fun getView(parent: FlowLayout, position: Int, item: KnowledgeBean?): View {
        var item:KnowledgeBean? = item
        // Inflating with a null root means the inflater applies no layout params from a parent.
        val view = inflater.inflate(R.layout.history_know_label,null)
        val labelImg:TextView = view.findViewById(R.id.label_detail_tv)
        var labelImgUrl = ""
        // If several detail entries match, the last one's URL wins. When none match, the label
        // keeps its inflated visibility and the URL stays empty.
        knowledgeDetail?.forEach {
            item?:return@forEach
            if(item.id == it!!.id && it!!.isDetail){
                labelImg.visibility = View.VISIBLE
                labelImgUrl = it.imgUrl + "700"
            }
        }
        labelImg.setOnClickListener(DispatchClickListener(answerInfo, Ref.ObjectRef<String>().apply { element = labelImgUrl }, 6))
        val labelSubject:TextView = view.findViewById(R.id.label_subject_tv)
        labelSubject.text = item?.name
        labelSubject.setOnClickListener(KnowledgeSelectClickListener(answerInfo,list,position))
        return view
    }
}
