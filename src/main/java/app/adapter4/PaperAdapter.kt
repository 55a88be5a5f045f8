/*
 * Binds PaperBean items into item_pre_paper rows. The title gets prefix words for audio and assist
 * papers, styled by SpanStyler, and is rebuilt again for items already read. Level, type, area,
 * grade, a capped view count, the question count and the date fill the other fields.
 * ProductSceneStyler then styles the root and two labels from the type id.
 */
package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.text.SpannableString
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callback.Router
import app.playback.ProductSceneStyler
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.PaperBean
import spans.SpanStyler

class PaperAdapter(data: List<PaperBean>) : ItemAdapter<Any, BaseViewHolder>(R.layout.item_pre_paper, data as MutableList<Any>) {
    init {
        // Taps on tv_download and cl_root reach the adapter's child-click listener instead of its
        // item-click listener.
        this.addChildClickViewIds(R.id.tv_download)
        this.addChildClickViewIds(R.id.cl_root)
    }

    override fun convert(helper: BaseViewHolder, o: Any) {
        val itemBean = o as PaperBean
        val titleView = helper.getView<TextView>(R.id.tv_title)
        // View counts above 999 are capped, e.g. 1000 shows 999+ while 999 shows 999.
        val s = if (itemBean.readSum > 999) "999+" else itemBean.readSum.toString()
        if (itemBean.isPaperAudio) {

            // Audio is checked first, so an audio paper that is also assist gets both prefixes,
            // and an assist-only paper gets the shorter prefix below.
            val text: SpannableString = if (itemBean.isPaperAssist) {
                SpannableString("含听力教辅" + itemBean.title)
            } else {
                SpannableString("含听力" + itemBean.title)
            }
            SpanStyler.INSTANCE.styleText(
                context, text, null, null, itemBean.isPaperAudio, itemBean.isPaperAssist
            )
            titleView.text = text
        } else if (itemBean.isPaperAssist) {
            val text = SpannableString("教辅" + itemBean.title)
            SpanStyler.INSTANCE.styleText(
                context, text, null, null, itemBean.isPaperAudio, itemBean.isPaperAssist
            )
            titleView.text = text
        } else {
            titleView.text = itemBean.title
            titleView.setTextColor(
                ContextCompat.getColor(
                    context, R.color.fontColor
                )
            )
        }

        // For the date, the first piece Router.split returns when splitting on a space has its
        // dashes turned into slashes. A null time gives an empty string.
        helper.setText(R.id.short_local, itemBean.level.name)
            .setText(R.id.tv_set_type, itemBean.type?.name)
            .setText(R.id.tv_area, itemBean.area.name)
            .setText(R.id.tv_grade, itemBean.grade.name)
            .setText(R.id.tv_view, "浏览$s")
            .setText(R.id.tv_question_content, "题量" + itemBean.quesCount)
            .setText(
                R.id.tv_time, (
                    if (itemBean.time != null) Router.split(
                        " ", itemBean.time
                    ).toTypedArray()[0] else "").replace("-", "/")
            )

        //是否浏览过
        helper.setGone(R.id.iv_new, !itemBean.isFresh)
        // For read items the title set above is replaced: only the audio prefix is added back, and
        // applyHighlight styles the result. Unread items get fontColor instead.
        if (itemBean.isHaveRead) {
            val text = SpannableString(
                if (itemBean.isPaperAudio) "含听力" + itemBean.title else itemBean.title
            )
            SpanStyler.INSTANCE.applyHighlight(context, text, itemBean.isPaperAudio)
            titleView.text = text
        } else {
            helper.setTextColor(
                R.id.tv_title, ContextCompat.getColor(
                    context, R.color.fontColor
                )
            )
        }

        // When type is null this is skipped, and no scene style is applied on this bind.
        itemBean.type?.let {
            ProductSceneStyler.instance
                .applyStyle(
                    it.id,
                    helper.getView<ConstraintLayout>(R.id.rl_root),
                    helper.getView<TextView>(R.id.tv_set_type),
                    helper.getView<TextView>(R.id.short_local)
                )
        }


    }
}
