package app.adapter4

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.playback.AudioProgressController
import app.text.StringUtils
import app.util.HtmlTemplateCache
import app.util8.PrefsHelper
import app.ui.click.ClickDispatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonQuesView
import com.callalio.common.view.LimitHeightLayout
import com.callalio.common.view.ZujuanWebView

/**
 * Binds question rows and their section titles, using item_question for rows and item_divider
 * for the section headers. Child views listed in init report clicks through the
 * adapter's child-click mechanism.
 */
open class QuestionAdapter2(
    var questions: List<Question>
) : BaseSectionQuickAdapter<Question, BaseViewHolder>(R.layout.item_divider, R.layout.item_question, questions as MutableList<Question>) {

    var isEditable = false
    var operateEnabled by ::isEditable
    var showExtraAction = false
    var onItemActionListener: ((View, Int?) -> Unit)? = null
    /** showExtraAction and onItemActionListener, under the names the elite paper's detail sets them by. */
    var isAnalysisVisible by ::showExtraAction
    var lockedListener by ::onItemActionListener

    /** The rows' child taps, set as one property. */
    var onItemClick: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)
    /** The same, under the names the question detail page and sheet set it by. */
    var clickListener by ::onItemClick
    var childClickListener by ::onItemClick

    /** setEmptyView, as the question detail sheet calls it for its empty list. */
    fun setEmptyViewBackground(emptyView: View) = setEmptyView(emptyView)

    /** hasHeaderLayout, as the question detail page asks it. */
    fun hasHeader() = hasHeaderLayout()

    /** A no-argument tap for the operate row of a fresh paper; it stands in as lockedListener. */
    var onFreshItemClick: (() -> Unit)? = null
        set(value) {
            field = value
            lockedListener = value?.let { action -> { _: View, _: Int? -> action() } }
        }

    init {
        PrefsHelper.getBoolean2("LOGGED_IN", false)
        addChildClickViewIds(
            R.id.calc_card,
            R.id.voice_view,
            R.id.fl_ai_cover,
            R.id.layout_practice,
            R.id.bad_ques,
            R.id.add_basket,
            R.id.collect,
            R.id.tv_ali,
            R.id.layout_q_operate,
            R.id.tv_vd,
            R.id.share,
            R.id.ll_video_lesson,
            R.id.ll_share
        )
        // The action block's views (item_question's ll_ques_actions), which the paper and album lists' handlers act on.
        addChildClickViewIds(R.id.btn_show_detail, R.id.btn_ques_select, R.id.btn_ques_download, R.id.btn_ques_collect,
            R.id.btn_ques_feedback, R.id.tv_ques_source, R.id.btn_ques_video, R.id.btn_ques_share)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Question
    ) {
        val frontExplain = holder.getView<ZujuanWebView>(R.id.zwv_before_body)
        val beforeExplain = holder.getView<ZujuanWebView>(R.id.zwv_after_body)

        val frontExplainStr = item.frontExplain
        // Both branches set visibility because holders are recycled. A null or blank
        // pre-explanation must hide the view, or the previous item's HTML would stay visible.
        if (frontExplainStr==null || StringUtils.isBlank(frontExplainStr)) {
            frontExplain.visibility = View.GONE
        } else {
            frontExplain.visibility = View.VISIBLE
            frontExplain.loadHtml(item.frontExplain)
            // A transparent background lets the row's own background show behind the web content.
            frontExplain.setBackgroundColor(Color.TRANSPARENT)
        }
        val beforeExplainStr = item.behindExplain
        if (beforeExplainStr==null || StringUtils.isBlank(beforeExplainStr)) {
            beforeExplain.visibility = View.GONE
        } else {
            beforeExplain.visibility = View.VISIBLE
            beforeExplain.loadHtml(item.behindExplain)
            beforeExplain.setBackgroundColor(Color.TRANSPARENT)
        }

        // 题干套入缓存的 HTML 模板，模板为空时从本地存储读取
        val quesNo = "${item.quesNumber}."
        val quesBody = item.body
        // The template is cached in memory. When the cache is null or blank, it is read from prefs
        // and stored back, so later binds skip the prefs read. If prefs also has none, the
        // fallback read repeats on each bind.
        var template = HtmlTemplateCache.template
        if (template == null || StringUtils.isBlank(template)) {
            template = PrefsHelper.getString2("HTML_TEMPLATE")
            HtmlTemplateCache.template = template
        }
        if (template != null) {
            // {QUES_NO} is replaced with an empty string, so no question number appears inside the
            // templated body.
            var body: String = StringUtils.replace(template, "{QUES_NO}", "")
            body = StringUtils.replace(body, "{QUES_BODY}", quesBody)
            CommonQuesView.bindQuestion(
                holder.getView(R.id.cqv_content),
                item,
                body,
                null
            )
        } else {
            // With no template at all, the raw body is passed to the view.
            CommonQuesView.bindQuestion(
                holder.getView(R.id.cqv_content),
                item,
                quesBody,
                null
            )
        }

        // item_question's question views start gone: the row shows the one this list binds.
        holder.setGone(R.id.cqv_content, false)
        // The operate layout is shown only in editable mode.
        holder.setGone(R.id.layout_q_operate, !isEditable)
        // Where it is not, the lists act on the action block, with 纠错; 解析 on an operable row, as the elite lists' handlers
        // toggle it only there, and on every row of the paper detail, whose handler (ClickDispatcher) toggles it on each.
        if (!isEditable) holder.bindQuesActions(item).setGone(R.id.btn_ques_feedback, false)
            .setGone(R.id.btn_show_detail, !item.isOperable && onItemClick !is ClickDispatcher)
        AudioProgressController.bindItem(item.audio, holder, MaxDurationSetter(item))

        val addBasket = holder.getView<ImageView>(R.id.add_basket)
        val collect = holder.getView<ImageView>(R.id.collect)
        val videoAI = holder.getView<ImageView>(R.id.tv_vd)
        if (item.video == null || item.video.isEmpty()) {
            videoAI.visibility = View.GONE
        } else {
            videoAI.visibility = View.VISIBLE
        } 
        if (item.isAddToBasket) {
            addBasket.setImageResource(R.drawable.milk_leaf_bricks_basket)
        } else {
            addBasket.setImageResource(R.drawable.milk_leaf_bricks_basket_empty)
        }
        // The star image follows the item's own collect state on every bind. For items that are
        // not operable, the buttons are disabled below.
        if (item.isOperable) {
            if (item.isCollect) {
                collect.setImageResource(R.drawable.milk_leaf_star_ed)
            } else {
                collect.setImageResource(R.drawable.milk_leaf_star)
            }
        } else {
            collect.setImageResource(if (item.isCollect) R.drawable.milk_leaf_star_ed else R.drawable.milk_leaf_star)
        }
        // All five actions are enabled or disabled together by isOperable.
        holder.setEnabled(R.id.layout_practice, item.isOperable)
            .setEnabled(R.id.bad_ques, item.isOperable)
            .setEnabled(R.id.add_basket, item.isOperable)
            .setEnabled(R.id.collect, item.isOperable)
            .setEnabled(R.id.tv_ali, item.isOperable)
        // The action block follows the same rule, and on a row that is not operable shows none of its actions, as none
        // would act (its 解析 shows above only where the list's handler acts on it; bindQuesActions shows them again).
        val actions = holder.getView<ViewGroup>(R.id.ll_ques_actions)
        for (i in 0 until actions.childCount) actions.getChildAt(i).takeIf { it.id != R.id.btn_show_detail }?.run {
            isEnabled = item.isOperable
            if (!isEnabled) visibility = View.GONE
        }

        // 练一练 and 相似题 show only where the listener wires them (ButtonStateAction), on a reused row too.
        holder.setGone(R.id.layout_practice, true).setGone(R.id.tv_ali, true)
        // Each action view is passed to the listener on every bind, with an optional drawable or
        // null. Collect is included only when the item is not isPaperFresh. Share is included only
        // when showExtraAction is set.
        onItemActionListener?.apply {
            invoke(holder.getView(R.id.layout_practice), null)
            invoke(holder.getView(R.id.tv_ali), null)
            if (!item.isPaperFresh) {
                invoke(holder.getView(R.id.collect), R.drawable.milk_leaf_star_guide)
            }
            invoke(holder.getView(R.id.bad_ques), R.drawable.milk_leaf_bricks_ban)
            invoke(holder.getView(R.id.add_basket), R.drawable.milk_leaf_bricks_basket_guide)
            if (showExtraAction) {
                invoke(holder.getView(R.id.share), R.drawable.milk_leaf_bricks_delete)
            }
        }
        // The block's 收藏 shows the star set above.
        holder.showStateOn(R.id.collect, R.id.btn_ques_collect)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Question,
        payloads: List<Any>
    ) {
        // Unknown payloads are ignored. PAYLOAD_BOTTOM_ICON repeats the icon rules from convert
        // without rebinding the question content.
        payloads.forEach { payload ->
            val addBasket = holder.getView<ImageView>(R.id.add_basket)
            val collect = holder.getView<ImageView>(R.id.collect)

            val zWebView = holder.getView<CommonQuesView>(R.id.cqv_content)
            val llBody = zWebView.findViewById<LimitHeightLayout>(R.id.ll_body)

            if (payload == "PAYLOAD_SHOW_DETAIL") {
                if (item.isShowDetail) {
                    // Expansion changes only when the content reaches the limit height. Shorter
                    // content keeps its layout.
                    if (llBody.realHeight >= llBody.limitHeight) {
                        llBody.setExpand(true)
                        llBody.requestLayout()
                    }
                } else {
                    if (llBody.realHeight >= llBody.limitHeight) {
                        llBody.setExpand(false)
                        llBody.requestLayout()
                    }
                }
            } else if (payload == "PAYLOAD_BOTTOM_ICON") {
                if (item.isAddToBasket) {
                    addBasket.setImageResource(R.drawable.milk_leaf_bricks_basket)
                } else {
                    addBasket.setImageResource(R.drawable.milk_leaf_bricks_basket_empty)
                }
                if (item.isOperable) {
                    if (item.isCollect) {
                        collect.setImageResource(R.drawable.milk_leaf_star_ed)
                    } else {
                        collect.setImageResource(R.drawable.milk_leaf_star)
                    }
                }
                holder.showStateOn(R.id.collect, R.id.btn_ques_collect)
            }
        }
    }

    override fun convertHeader(
        holder: BaseViewHolder,
        item: Question
    ) {
        val question = item
        if (question.name.isNullOrEmpty() && question.quesTypeNo.isNullOrEmpty()) {
            holder.setGone(R.id.title, true)
        } else {
            holder.setGone(R.id.title, false)
            holder.setText(R.id.title, question.quesTypeNo.orEmpty() + question.name.orEmpty())
        }
    }

    /**
     * Playback lives in the shared AudioProgressController, so releasing it goes through that
     * controller.
     */
    fun releaseAudio() {
        AudioProgressController.releasePlayback()
    }

    fun release() = releaseAudio()
}

/**
 * Shows item_question's action block and add_basket, for a list whose handler acts on them; the block's 视频 and 来源
 * only where the question has a video or a valid source paper, as the handler plays and opens those.
 */
fun BaseViewHolder.bindQuesActions(item: Question): BaseViewHolder =
    setGone(R.id.ll_ques_actions, false).setGone(R.id.add_basket, false).setGone(R.id.btn_ques_select, false)
        .setGone(R.id.btn_ques_download, false).setGone(R.id.btn_ques_collect, false).setGone(R.id.btn_ques_share, false)
        .setGone(R.id.btn_ques_video, item.video.isNullOrEmpty())
        .setGone(R.id.tv_ques_source, item.paperSources?.firstOrNull()?.isValid != true)
