/*
 * Shows the analysis page of one choice question: a right or wrong label, the student's chosen
 * letters on a four-column grid, the question body with its audio, and the parse section. It reads
 * the same two argument keys as the answering page but submits nothing and uses no view model.
 * initData fills the labels, web views and option list, and initView binds that list to the grid.
 * Audio is stopped on pause and when the page is hidden.
 */
package com.callalio.homework.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.callalio.common.base.BaseFragment
import com.callalio.homework.R
import com.callalio.homework.bean.ChoiceAnswerBean
import com.callalio.homework.bean.QuesItem
import com.callalio.homework.bean.SubQues
import html.HtmlTemplateCache
import kotlinx.android.synthetic.main.ztk_fragment_online_test_cho_parse.*
import app.playback.AudioHelper

/**
 * 在线测试 -- 选择题解析
 */
class OnlineTestChoiceParseFragment : BaseFragment() {

    private var quesItem: QuesItem? = null
    /**
     * Filled from the sub-question's result inside the quesItem block, so with no quesItem it
     * stays "" and no option is marked.
     */
    private var answerResult = ""
    private val choiceAdapter by lazy { ChoiceAnswerListAdapter(choiceAnswers) }
    private val choiceAnswers: ArrayList<ChoiceAnswerBean> = arrayListOf()
    override fun getLayoutId(): Int = R.layout.ztk_fragment_online_test_cho_parse

    override fun initListener() {
    }

    override fun initView() {
        // The knowledge info part of the parse view is hidden on this page.
        zujuan_w_v_question_parse.setKnowledgeInfoVisibility(View.GONE)
        recycle_choice.layoutManager = GridLayoutManager(context, 4)
        recycle_choice.adapter = choiceAdapter
        choiceAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        quesItem = arguments?.getSerializable("ONLINE_TEST_QUES_ITEM") as QuesItem
        val subQues = arguments?.getSerializable("ONLINE_TEST_SUB_QUES") as SubQues
        quesItem?.run {
            // Without a context, when the fragment is detached, the result label is left
            // unchanged.
            context?.let {
                // Only a score of exactly 0 counts as wrong; any other score, a partial one
                // included, shows the correct label.
                if (subQues.gainScore == 0) {
                    tv_result.text = "错误"
                    tv_result.setTextColor(ContextCompat.getColor(it, R.color.ztk_red))
                } else {
                    tv_result.text = "正确"
                    tv_result.setTextColor(ContextCompat.getColor(it, R.color.ztk_greentwo))
                }
            }
            answerResult = subQues.result
            zujuan_web_view.loadHtml(
                HtmlTemplateCache.wrap("$quesNumber.", quesBodyNew.replace("【题文】", ""))
            )
            // Audio controls are bound only when the question has audio.
            quesAudio?.apply {
                AudioHelper.bindPlayerControls(this, container)
            }
            // The parse section is filled only when quesDetail is present; the callback does
            // nothing.
            quesDetail?.let {
                zujuan_w_v_question_parse.setKnowledgeInfo(it) {}
            }
        }

        // Letters found in the student's recorded result are marked, for example "BD" marks B and
        // D.
        // A page made again (the pager drops it two pages away) starts them anew.
        choiceAnswers.clear()
        choiceAnswers.add(ChoiceAnswerBean("A", answerResult.contains("A")))
        choiceAnswers.add(ChoiceAnswerBean("B", answerResult.contains("B")))
        choiceAnswers.add(ChoiceAnswerBean("C", answerResult.contains("C")))
        choiceAnswers.add(ChoiceAnswerBean("D", answerResult.contains("D")))
    }

    companion object {}

    override fun onPause() {
        super.onPause()
        // Guarded because the synthetic lookup gives null once the view is gone.
        if (null != container) {
            AudioHelper.handleClick(container)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stops audio only when a page currently shown is being hidden.
        if (!isVisibleToUser && isVisible) {
            if (null != container) {
                AudioHelper.handleClick(container)
            }
        }
    }
}
