/*
 * Binds PaperBean entries to item_paper_list_summary rows. The title gets a text prefix for audio
 * or assist papers, styled through SpanStyler. The read count is capped for display and the time
 * keeps only its date part, with slashes. Level, type, area, grade and question count fill the
 * remaining views, and ProductSceneStyler then styles the tag area by the type id.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.text.SpannableString
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.Router
import app.playback.ProductSceneStyler
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.PaperBean
import spans.SpanStyler
import java.util.ArrayList

class PaperSummaryAdapter(dataList: ArrayList<PaperBean>) :
    ItemAdapter<PaperBean, BaseViewHolder>(R.layout.item_paper_list_summary, dataList) {
    override fun convert(helper: BaseViewHolder, item: PaperBean) {
        val paper = item
        // Counts above 999 collapse to the text 999+, so 1500 shows as 浏览999+ while 999 shows as
        // 浏览999.
        val readSum: String = if (paper.readSum > 999) {
            "999+"
        } else {
            paper.readSum.toString()
        }
        val tvTitle = helper.getView<TextView>(R.id.tv_paper_title)
        // The prefix depends on both flags: audio plus assist prepends 含听力教辅, audio alone 含听力,
        // assist alone 教辅, and neither leaves the plain title unstyled. The styler always receives
        // both flags along with the prefixed string.
        if (paper.isPaperAudio) {
            var hasPermissionName: SpannableString
            hasPermissionName =
                if (paper.isPaperAssist) {
                    SpannableString("含听力教辅" + paper.title)
                } else {
                    SpannableString("含听力" + paper.title)
                }
            SpanStyler.INSTANCE.styleText(this.context, hasPermissionName, null, null,
                paper.isPaperAudio, paper.isPaperAssist)
            tvTitle.text = hasPermissionName
        } else {
            if (paper.isPaperAssist) {
                val spanName = SpannableString("教辅" + paper.title)
                SpanStyler.INSTANCE.styleText(this.context, spanName, null, null,
                    paper.isPaperAudio, paper.isPaperAssist)
                tvTitle.text = spanName
            } else {
                tvTitle.text = paper.title
            }
        }
        // A null time yields an empty date text instead of a split.
        val time: String = if (paper.time == null) {
            ""
        } else {
            val splitTime =
                Router.split(" ", paper.time).toTypedArray()
            // Only element 0 of the pieces split on a space is kept, and its dashes become slashes
            // below, so yyyy-MM-dd HH:mm:ss turns into yyyy/MM/dd.
            splitTime[0]
        }
        helper
            .setText(R.id.tv_exam_area, paper.level.name)
            .setText(R.id.tv_exam_type, paper.type.typeName)
            .setText(R.id.tv_province, paper.area.name)
            .setText(R.id.tv_grade, paper.grade.name)
            .setText(R.id.tv_browse_sum, "浏览$readSum")
            .setText(R.id.tv_question_sum, "题量" + paper.quesCount)
            .setText(R.id.tv_data, time.replace("-", "/"))
        // tv_new is hidden whenever isFresh is false, so the marker appears only on fresh papers.
        helper.setGone(R.id.tv_new, !paper.isFresh)
        if (paper.type != null) {
            val typeId = paper.type.id
            // The style is chosen from the type id and applied together to the cl_tag container
            // and to the exam type and exam area views.
            ProductSceneStyler.instance.applyStyle(typeId, helper.getView<ConstraintLayout>(
                R.id.cl_tag), helper.getView<TextView>(R.id.tv_exam_type),
                helper.getView<TextView>(R.id.tv_exam_area))
        }
    }
}
