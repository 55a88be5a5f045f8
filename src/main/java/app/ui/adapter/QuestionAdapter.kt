/*
 * Binds each Question row: the question view, its audio control, and an answer area shown only
 * when the item's isShowDetail is set.
 */
package app.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.Question
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.common.view.CommonQuesView
import app.playback.AudioProgressController

/**
 * 题目列表 adapter
 */
class QuestionAdapter : BaseQuickAdapter<Question, BaseViewHolder>(R.layout.question_adapter_item_question_item) {

    init {
        // Registering these ids lets the adapter's child click listener fire for taps on them.
        addChildClickViewIds(
            R.id.cl_ques,
            R.id.tv_important, R.id.tv_check, R.id.tv_save,
            R.id.tv_answer_look, R.id.tv_up_answer
        )
    }

    override fun convert(holder: BaseViewHolder, item: Question) {
        val quesView = holder.getView<CommonQuesView>(R.id.common_ques)
        quesView.bindQuestion(item)
        // 音频
        AudioProgressController.bindItem(item.audio, holder, MaxDurationSetter(item))
        // 答案解析区域，由 isShowDetail 控制是否显示
        val answerInfo = holder.getView<CommonAnswerInfo>(R.id.common_ability)
        CommonAnswerInfo.bindAnswerInfoWithDefaults(answerInfo, item.auth, item.answerImg, item.parseImg,
            item.knowledgeInfo, item.knowledges, isNeedMember = true)
        // Visibility is set on every bind because rows are recycled and would otherwise keep the
        // previous item's state.
        answerInfo.visibility = if (item.isShowDetail) View.VISIBLE else View.GONE
    }
}
