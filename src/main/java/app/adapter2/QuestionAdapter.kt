/*
 * Binds a sectioned list of Question rows through BaseSectionQuickAdapter. Header rows show the
 * type number and name with a collect toggle. Body rows render the question through an HTML
 * template, bind audio and answer info, then hide the parse sections and answer info and collapse
 * the row. The payload overloads refresh only the selection views instead of rebinding. Taps reach
 * onQuestionItemClickListener only for the child ids registered in init.
 */
package app.adapter2

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import android.view.View
import app.cache.HtmlTemplateCache
import app.playback.AudioProgressController
import app.util8.PrefsHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.CommonQuesView
import com.callalio.common.view.LimitHeightLayout

class QuestionAdapter(data: List<Question>) : BaseSectionQuickAdapter<Question, BaseViewHolder>(
    R.layout.item_list_question_header,
    R.layout.item_list_question, data as MutableList<Question>
) {
    private var questions: List<Question>? = data

    /** The row's child-click listener under the name the basket tab sets it by. */
    var onQuestionItemClickListener: OnItemChildClickListener? = null
        set(value) {
            // Stores the listener and installs it on the base adapter, so the ids from init report
            // to it.
            field = value
            setOnItemChildClickListener(value)
        }

    init {
        // BRVAH reports child clicks only for views whose ids are registered here, in both header
        // and body rows.
        addChildClickViewIds(
            R.id.iv_select, R.id.rl_select, R.id.tv_delete_ques, R.id.tv_show_ques_details,
            R.id.cl_root_header,
            R.id.cb_me_question,
            R.id.ll_select_type_header,
            R.id.cl_select_type_header,
            R.id.iv_collect_question
        )
    }

    override fun convert(holder: BaseViewHolder, item: Question) {
        val data = item
        val questionView = holder.getView<CommonQuesView>(R.id.quesView)
        val answerInfo = holder.getView<CommonAnswerInfo>(R.id.answerInfo)
        // Answer info is bound for every row even though it is hidden at the end of convert.
        CommonAnswerInfo.bindAnswerInfoWithDefaults(
            answerInfo, 1, data.answerImg, data.parseImg, "",
            data.knowledges, true, null
        )
        AudioProgressController.bindItem(
            data.audio,
            holder,
            QuestionMaxDurationSetter(data)
        )
        val quesNo = data.quesNumber.toString() + "."
        val quesBody: String = data.body
        // The in-memory cache is tried first. When it is null or blank, the stored HTML_TEMPLATE
        // is read and cached, so a blank stored value is read again on every bind.
        var template = HtmlTemplateCache.template
        if (template == null || template.isBlank()) {
            template = PrefsHelper.getString("HTML_TEMPLATE")
            HtmlTemplateCache.template = template
        } else {
            template = HtmlTemplateCache.template
        }
        // {QUES_NO} is replaced with the question number, followed by a dot.
        // Without a template the raw body is shown.
        CommonQuesView.bindQuestion(
            questionView,
            data,
            if (template != null)
                template.replace("{QUES_NO}", quesNo)
                    .replace("{QUES_BODY}", quesBody)
            else
                quesBody,
            null
        )

        // Both parse sections inside the question view are always hidden in this list.
        val llSkillParse = questionView.findViewById<View>(R.id.ll_skill_parse_app)
        llSkillParse.visibility = View.GONE
        val llContentParse = questionView.findViewById<View>(R.id.ll_content_parse_app)
        llContentParse.visibility = View.GONE
        val clRoot = holder.getView<LimitHeightLayout>(R.id.cl_root)
        val cbMeQuestion = holder.getView<View>(R.id.cb_me_question)
        cbMeQuestion.isSelected = data.isSelected()
        // Each bind resets the row to collapsed, so an expanded state does not carry over to a
        // recycled holder.
        clRoot.setExpand(false)
        answerInfo.setVisibility(View.GONE)
    }

    /**
     * Partial update: a "NOTIFY_SELECT" payload refreshes only the selection checkbox from
     * isSelected; other payloads change nothing here.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: Question,
        payloads: List<Any>
    ) {
        val data = item
        super.convert(holder, data, payloads)
        val iterator: Iterator<*> = payloads.iterator()
        while (iterator.hasNext()) {
            val payload = iterator.next()
            if (payload == "NOTIFY_SELECT") {
                val cbMeQuestion = holder.getView<View>(R.id.cb_me_question)
                cbMeQuestion.isSelected = data.isSelected()
            }
        }
    }

    /**
     * The header text joins quesTypeNo and name with no separator. The select-all and arrow views
     * are hidden and the collect icon is shown and synced to isSelected.
     */
    override fun convertHeader(holder: BaseViewHolder, item: Question) {
        val data = item
        holder.setText(R.id.tv_ques_type, data.quesTypeNo.toString() + data.name)
        holder.setGone(R.id.tv_all_questions_selection, true)
        holder.setGone(R.id.iv_arrow, true)
        holder.setGone(R.id.iv_collect_question, false)
        val ivCollectQuestion = holder.getView<View>(R.id.iv_collect_question)
        ivCollectQuestion.isSelected = data.isSelected()
    }

    /**
     * Whatever the payload, only the collect icon's selected state is refreshed.
     */
    override fun convertHeader(
        holder: BaseViewHolder,
        item: Question,
        payloads: MutableList<Any>
    ) {
        val data = item
        val ivCollectQuestion = holder.getView<View>(R.id.iv_collect_question)
        ivCollectQuestion.isSelected = data.isSelected()
    }
}
