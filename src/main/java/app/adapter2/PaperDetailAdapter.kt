/*
 * Binds paper rows: a title with a prefix marking an audio or assist paper, the level, type, area
 * and grade names, the read count, the question count, the date and a "new" marker. Type-specific
 * styling of the container and the two labels is handed to ProductSceneStyler.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.text.SpannableString
import android.widget.TextView
import app.playback.ProductSceneStyler
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.PaperDetailResponse
import spans.SpanStyler

class PaperDetailAdapter(data: List<PaperDetailResponse>?) :
    ItemAdapter<PaperDetailResponse, BaseViewHolder>(R.layout.item_paper_detail_v2, data as MutableList<PaperDetailResponse>?) {
  override fun convert(holder: BaseViewHolder, item: PaperDetailResponse) {
    // Read counts above 999 are capped: 1500 shows "999+", and 250 shows "250".
    val readNum =
        if (item.readSum > 999) {
          "999+"
        } else {
          item.readSum.toString()
        }

    val paperTv = holder.getView<TextView>(R.id.paper_title_tv)
    // 增加听力标签
    if (item.isPaperAudio) {
      // The prefix is chosen from the two flags: audio and assist gives 含听力教辅, audio alone gives
      // 含听力, and assist alone gives 教辅. SpanStyler then receives both flags for that text.
      val sb: SpannableString =
          if (item.isPaperAssist) {
            SpannableString("含听力教辅" + item.title)
          } else {
            SpannableString("含听力" + item.title)
          }
      SpanStyler.INSTANCE.styleText(context, sb, null, null, item.isPaperAudio, item.isPaperAssist)
      paperTv.text = sb
    } else if (item.isPaperAssist) {
      val sb: SpannableString = SpannableString("教辅" + item.title)
      SpanStyler.INSTANCE.styleText(context, sb, null, null, item.isPaperAudio, item.isPaperAssist)
      paperTv.text = sb
    } else {
      paperTv.text = item.title
    }

    // The date keeps only the text before the first space and turns every '-' into '/', so
    // yyyy-MM-dd HH:mm becomes yyyy/MM/dd. A null time gives an empty string.
    holder
        .setText(R.id.paper_level, item.level.name)
        .setText(R.id.paper_type, item.type.name)
        .setText(R.id.paper_area, item.area.name)
        .setText(R.id.paper_grade, item.grade.name)
        .setText(R.id.read_tv, "浏览$readNum")
        .setText(R.id.paper_question_sum, "题量" + item.quesCount)
        .setText(
            R.id.paper_time_tv,
            (item.time?.split(" ")?.toTypedArray()?.get(0) ?: "").replace("-", "/")
        )
    // A null fresh leaves the marker's visibility as it was; true shows the marker and false hides
    // it.
    item.fresh?.let {
      holder.setGone(R.id.paper_news_tv, !it)
    }
    item.type?.let {
      val typeId = it.id
      ProductSceneStyler.instance.applyStyle(
          typeId, holder.getView(R.id.item_container), holder.getView(R.id.paper_type),
          holder.getView(R.id.paper_level)
      )
    }
  }
}
