/*
 * Binds a sectioned list of questions. Header rows get the type number, the name and an optional
 * coloured score note. Item rows get the question HTML, audio controls and an answer panel.
 * isCollapsed switches every row between a short, disabled preview and a taller view, and
 * SimpleQuestionDragCallback reads it to allow reordering only while collapsed. A full bind always
 * leaves the answer panel hidden; notifying a row with the payload "show_detail" is what opens or
 * closes it.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.playback.AudioProgressController
import app.ui.adapter.ItemClickListener
import app.util8.DensityUtil
import app.util8.PrefsHelper
import cache.HtmlTemplateCache
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.CommonQuesView
import com.callalio.common.view.LimitHeightLayout

// 自定义适配器
class QuestionListAdapter(data: List<Question>) : BaseSectionQuickAdapter<Question, BaseViewHolder>(R.layout.item_ques_container, R.layout.item_question, data as MutableList<Question>) {

    var lastUpdateTime = 0L
    /**
     * Read on every bind, so rows must be rebound before a change shows.
     */
    var isCollapsed = false

    var onSelectCallback: ((Int, String) -> Unit)? = null

    /**
     * Starts as the same list that was passed to the constructor.
     */
    var questionList: List<Question> = data

    init {
        addChildClickViewIds(
            R.id.btnDetail,
            R.id.btnDownload,
            R.id.btnAudio,
            R.id.btnRemove,
            R.id.tvChapterName,
            R.id.tvDelete
        )
    }

    override fun convert(holder: BaseViewHolder, item: Question) {
        val quesView = holder.getView<CommonQuesView>(R.id.commQuesViewFra)
        val answerInfo = holder.getView<CommonAnswerInfo>(R.id.cai_info)
        answerInfo.bindAnswerInfo(1, item.answerImg, item.parseImg, "", item.knowledges, true)
        answerInfo.setQuesType(1)

        /* ---------- 音频 ---------- */
        AudioProgressController.bindItem(item.audio, holder, AudioCallback(item))
        // 1. 题号（模板中的 {QUES_NO} 置空）
        val rawSeqNo = item.quesNumber
        val formattedSeqNo = "$rawSeqNo."                   // 例如 "2."

        // 2. 正文
        val rawBody = item.body

        // 3. HTML 模板：缓存为空时重新读取
        var template = HtmlTemplateCache.htmlTemplate
        // A null or blank cached template is reloaded from preferences and written back to the
        // cache, so later binds read the cache when the stored value is set.
        if (template.isNullOrBlank()) {
            template = PrefsHelper.getString("HTML_TEMPLATE")
            HtmlTemplateCache.htmlTemplate = template
        }
        // Only a null template falls back to the raw body. A non-null template keeps its own text,
        // with the number placeholder emptied and the body inserted.
        val fullHtml = template
            ?.replace("{QUES_NO}", "")
            ?.replace("{QUES_BODY}", rawBody)
            ?: rawBody

        // 4. 交给题目视图
        quesView.bindQuestion(item, fullHtml)
        // item_question's question views start gone: the row shows the one this list binds.
        holder.setGone(R.id.fraContainer, false)

        // These are hidden after bindQuestion, so the two views end up gone whatever that call
        // set.
        quesView.findViewById<View>(R.id.webView).visibility = View.GONE
        quesView.findViewById<View>(R.id.rvImages).visibility = View.GONE

        /* ---------- 折叠 / 展开 ---------- */
        val container = holder.getView<LimitHeightLayout>(R.id.fraContainer)
        // Collapsed rows cap the container at 100dp, disable it and hide the detail button.
        // Expanded rows allow 540dp.
        if (isCollapsed) {
            holder.setGone(R.id.btnShowDetail, true)
            container.setEnabled(false)
            container.setLimitHeight(DensityUtil.dpToPx(context, 100f))
            holder.setGone(R.id.tvNumberCollapsed, true)
        } else {
            holder.setGone(R.id.btnShowDetail, false)
            container.setEnabled(true)
            container.setLimitHeight(DensityUtil.dpToPx(context, 540f))
        }

        /* ---------- 答案区 ---------- */
        container.setExpand(false)
        // Every full bind resets the answer area to hidden; only the show_detail payload can open
        // it.
        answerInfo.visibility = View.GONE
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Question,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only the "show_detail" payload acts here. The panel opens only when the list is not
        // collapsed and the item's isShowDetail is set, and requestLayout makes the container
        // measure again for its new height.
        for (payload in payloads) {
            if (payload != "select" && payload == "show_detail") {
                val container =
                    holder.getView<LimitHeightLayout>(R.id.fraContainer)
                val answerInfo =
                    holder.getView<CommonAnswerInfo>(R.id.cai_info)
                answerInfo.bindAnswerInfo(
                    item.auth, item.answerImg,
                    item.parseImg, "", item.knowledges, true
                )
                if (!isCollapsed && item.isShowDetail) {
                    answerInfo.visibility = View.VISIBLE
                    container.setExpand(true)
                    container.requestLayout()
                } else {
                    answerInfo.visibility = View.GONE
                    container.setExpand(false)
                    container.requestLayout()
                }
            }
        }
    }

    override fun convertHeader(holder: BaseViewHolder, item: Question) {
        val question = item
        val note = question.note

        // 构建基础文本
        val baseText = if (note.isNullOrEmpty()) {
            question.quesTypeNo + question.name
        } else {
            question.quesTypeNo + "（共" + question.note + "分）" + question.name
        }

        // 将“（共...分）”部分设为主题色
        val spannable = SpannableString(baseText)
        if (!note.isNullOrEmpty()) {
            // The span runs from the first "（" to the first occurrence of name. For "一、（共20分）选择题"
            // it covers "（共20分）".
            val start = baseText.indexOf("（")
            val end = baseText.indexOf(question.name)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))
            spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannable.setSpan(TypefaceSpan("sans-serif"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

// 设置内容
        holder.setText(R.id.tvChapterName, spannable)

        // Collapsed hides the chapter row and shows the group toggle; expanded does the reverse.
        holder.setGone(R.id.ll_chapter, isCollapsed)
        holder.setGone(R.id.tvDelete, true)
        // 切换折叠、展开
        holder.setGone(R.id.tvToggleGroup, !isCollapsed)
        holder.setGone(R.id.vSelectStatus, true) // 选中隐藏
        val vSelectStatus = holder.getView<View>(R.id.vSelectStatus)
        // The selected state is still set even though the view stays gone.
        vSelectStatus.isSelected = question.isSelected
        // A new listener is set on each bind, carrying this header's holder and question.
        holder.getView<View>(R.id.ll_chapter).setOnClickListener(ItemClickListener(this,holder,question))
    }

    /** 切换标题行各控件的显示状态 */
    fun setAnswerVisible(holder: BaseViewHolder, visible: Boolean) {
        lastUpdateTime = System.currentTimeMillis()
        // With visible=true, the delete and toggle controls show and the chapter name and row
        // hide; false does the opposite.
        holder.setGone(R.id.tvDelete, !visible)
        holder.setGone(R.id.tvToggleGroup, !visible)
        holder.setGone(R.id.tvChapterName, visible)
        holder.setGone(R.id.ll_chapter, visible)
    }

    /** 停止音频播放 */
    fun stopAudio() { AudioProgressController.resetPlayback() }
}
