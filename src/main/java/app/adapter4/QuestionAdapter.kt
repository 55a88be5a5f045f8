package app.adapter4

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.ImageView
import app.playback.AudioProgressController
import app.util8.PrefsHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonQuesView
import com.callalio.common.view.LimitHeightLayout
import html.HtmlTemplateCache

class QuestionAdapter(
    data: List<Question>,
    private val showQuesNo: Boolean,
    private val mItemAction: ((BaseViewHolder, Question) -> Unit)? = null
) : ItemAdapter<Any, BaseViewHolder>(R.layout.item_question, data as MutableList<Any>) {
    private var questions: List<Question> = data

    /** Rebinds one row with a payload (the part of the row that changed). */
    fun refreshItem(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    init {
        PrefsHelper.getBoolean("LOGGED_IN", false)
        addChildClickIds(
            R.id.iv_like,
            R.id.iv_comment,
            R.id.tv_question_analysis,
            R.id.iv_redo,
            R.id.iv_add_to_basket,
            R.id.iv_mark,
            R.id.iv_error_correction,
            R.id.iv_collection,
            R.id.iv_share,
            R.id.iv_video,
            R.id.group_report,
            R.id.ll_cart,
            R.id.tv_details,
            R.id.tv_source,
            R.id.iv_feedback,
            R.id.tv_see_explanation,
            R.id.iv_analytic,
            R.id.btn_ques_select,
            R.id.add_basket,
            R.id.see_analysis_more_tv,
            R.id.add_quesbasket_tv,
            R.id.collect_tv,
            R.id.feedback_tv,
            R.id.ques_video_tv,
            R.id.share_ques_to_friend,
            R.id.download_tv
        )
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Question
        var questionNo = ""
        if (showQuesNo) {
            // The question number comes from the layout position, minus one when a header view
            // sits at position 0. Example: with a header, layout position 3 gives 3 + 1 - 1, shown
            // as "3.".
            var sequence = holder.layoutPosition + 1
            questionNo = "${sequence - (if (hasHeaderView()) 1 else 0)}."
        }
        var replacedQuestionContent: String = item.body
        // The HTML template is cached after the first read from preferences
        var template = HtmlTemplateCache.htmlTemplate
        // A blank cached template counts as missing, so preferences are read again on each bind
        // until a non-blank template is stored.
        if (template.isNullOrBlank()) {
            template = PrefsHelper.getString("HTML_TEMPLATE")
            HtmlTemplateCache.htmlTemplate = template
        }
        // With no template (null or blank) the raw body is bound. Otherwise the body fills
        // {QUES_BODY} and {QUES_NO} takes the question number, empty when numbering is off.
        if (!template.isNullOrBlank()) {
            replacedQuestionContent = template
                .replace("{QUES_NO}", questionNo)
                .replace("{QUES_BODY}", replacedQuestionContent)
        }
        val questionView = holder.getView<CommonQuesView>(R.id.que_view)
        questionView.bindQuestion(item, replacedQuestionContent)
        // item_question's question views start gone: the row shows the one this list binds.
        holder.setGone(R.id.lhl_detail, false)
        // The reported duration is stored on the item, so it stays with the question when the row
        // is bound again.
        AudioProgressController.bindAudio(item.audio, holder) {
            item.maxDuration = it
        }
        val basket = holder.getView<ImageView>(R.id.iv_add_to_basket)
        val like = holder.getView<ImageView>(R.id.iv_collection)
        val video = holder.getView<ImageView>(R.id.iv_video)
        if (!item.video.isNullOrEmpty()) {
            video.visibility = View.VISIBLE
        } else {
            video.visibility = View.GONE
        }
        basket.setImageResource(if (item.isAddToBasket) R.drawable.is_in_basket else R.drawable.icon_append_to_basket)
        // The caller's action runs after the basket and video state are set but before the
        // collection icon, so it can override the first two but not the icon.
        mItemAction?.invoke(holder, item)
        like.setImageResource(if (item.isCollect) R.drawable.ic_liked_question else R.drawable.ic_like_question)
        if (showQuesActions) holder.bindQuesActions(item)
        showStates(holder)
    }

    /** The basket and collect images, on the actions that the search results and the knowledge-point list show in their place. */
    private fun showStates(holder: BaseViewHolder) = holder.showStateOn(R.id.iv_add_to_basket, R.id.add_basket, R.id.add_quesbasket_tv)
        .showStateOn(R.id.iv_collection, R.id.btn_ques_collect, R.id.collect_tv)

    /** Whether the rows show the action block, as the search results do (their handler acts on it). */
    var showQuesActions = false

    /**
     * The "basket", "fav" and "show_detail" payloads each refresh only their own view. Any other
     * payload does nothing here beyond the base call.
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        item as Question
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            if (payload == "basket") {
                val basket = holder.getView<ImageView>(R.id.iv_add_to_basket)
                basket.setImageResource(if (item.isAddToBasket) R.drawable.is_in_basket else R.drawable.icon_append_to_basket)
                holder.showStateOn(R.id.iv_add_to_basket, R.id.add_basket, R.id.add_quesbasket_tv)
            } else if (payload == "fav") {
                val fav = holder.getView<ImageView>(R.id.iv_collection)
                fav.setImageResource(if (item.isCollect) R.drawable.ic_liked_question else R.drawable.ic_like_question)
                holder.showStateOn(R.id.iv_collection, R.id.btn_ques_collect, R.id.collect_tv)
            } else if (payload == "show_detail") {
                val showSolution = holder.getView<LimitHeightLayout>(R.id.lhl_detail)
                if (item.isShowDetail) {
                    showSolution.run {
                        // The expand state changes only when the content reaches the height limit.
                        // Shorter content is left as it is.
                        if (realHeight >= limitHeight) {
                            isExpand = true
                            requestLayout()
                        }
                    }
                } else {
                    showSolution.run {
                        if (realHeight >= limitHeight) {
                            isExpand = false
                            requestLayout()
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a position within the question list and adds one when a header view exists, so it
     * matches the layout position used by convert.
     */
    fun notifyQuestionChanged(position: Int, payload: Any? = null) {
        super.notifyItemChanged(position + if (hasHeaderView()) 1 else 0, payload)
    }

    fun releaseAudio() {
        AudioProgressController.resetPlayback()
    }

    fun release() = releaseAudio()

    /** addChildClickViewIds and hasHeaderLayout under the names the rows are set up by. */
    fun addChildClickIds(vararg ids: Int) = addChildClickViewIds(*ids)
    fun hasHeaderView() = hasHeaderLayout()

    /** The rows' child taps, set as one property (each name is used by a question list). */
    var clickListener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)
    var onItemChildClick by ::clickListener
    var onItemAction by ::clickListener
    var itemChildClickListener by ::clickListener
}
