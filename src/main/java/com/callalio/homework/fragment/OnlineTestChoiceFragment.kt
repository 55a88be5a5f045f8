/*
 * Shows one choice question of an online test with an A–D option grid and sends the student's
 * answer. initData reads the question and sub-question from the arguments, loads the question body
 * into the web view, builds the option list and registers the submit observer, while initView
 * binds that list to the grid whose clicks update currentAnswer. handleVisibility is where
 * submission happens: a changed, non-empty answer is posted through the page's own
 * HomeworkViewModel, and on success the activity-scoped AnswerSheetViewModel, shared with the
 * other pages, is told the question is answered. Audio is stopped through AudioHelper on pause and
 * when the page is hidden.
 */
package com.callalio.homework.fragment

import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.homework.listeners.AnswerSheetViewModel
import app.filter.FilterClickDispatcher
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.homework.R
import com.callalio.homework.bean.AnswerSheetBean
import com.callalio.homework.bean.ChoiceAnswerBean
import com.callalio.homework.bean.QuesItem
import com.callalio.homework.bean.SubQues
import com.callalio.homework.bean.SubmitOnlineTestRequestBean
import html.HtmlTemplateCache
import kotlinx.android.synthetic.main.ztk_fragment_online_test_cho.*
import app.playback.AudioHelper
import homework.viewmodel.HomeworkViewModel

/**
 * 在线测试 -- 选择题
 */
class OnlineTestChoiceFragment : BaseFragment() {

    /**
     * Both stay null until initData reads the arguments; handleVisibility neither submits nor
     * syncs while either is null.
     */
    private var quesItem: QuesItem? = null
    private var subQues: SubQues? = null
    /**
     * Copied from the sub-question in initData; 0 until then.
     */
    private var multipleChoice: Int = 0
    /** multipleChoice under the name the choice grid's click reads it by. */
    val isDanXuan get() = multipleChoice
    /**
     * Scoped to this fragment, so every page has its own submit LiveData, unlike the
     * activity-scoped answer sheet model below.
     */
    private val testViewModel by lazy { ViewModelProviders.of(this).get(HomeworkViewModel::class.java) }
    private val answerSheetViewModel by activityViewModels<AnswerSheetViewModel>()
    /**
     * Last value given to handleVisibility; the submit observer reads it to decide whether to also
     * move the answer sheet's selection.
     */
    private var userVisible = false
    /**
     * Starts equal to originalAnswer, so a page the student never touches is not submitted.
     */
    var currentAnswer = ""
    /**
     * Set once in initData from the saved result and compared against currentAnswer.
     */
    private var originalAnswer = ""
    /**
     * Holds the same list object that initData refills, so the grid shows the new options once
     * notified, with no new adapter.
     */
    val choiceAdapter by lazy { ChoiceAnswerSelectAdapter(choiceAnswers) }
    val choiceAnswers: ArrayList<ChoiceAnswerBean> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.ztk_fragment_online_test_cho

    override fun initListener() {
    }

    override fun initView() {
        // Four columns put the four options in a single row.
        recycle_choice.layoutManager = GridLayoutManager(context, 4)
        recycle_choice.adapter = choiceAdapter
        choiceAdapter.notifyDataSetChanged()
        // FilterClickDispatcher (type 1) toggles the tapped letter (single choice keeps one) and
        // stores the selected letters, in list order, as currentAnswer.
        choiceAdapter.setOnItemClickListener(FilterClickDispatcher(this, 1))
    }

    /**
     * 答案有改动时提交，否则在可见时同步答题卡当前题号
     * @param isVisible Boolean
     */
    fun handleVisibility(isVisible: Boolean) {
        userVisible = isVisible
        // Saved "A" and current "AC" is submitted; a current answer emptied to "" is not submitted
        // and falls through to the sync branch.
        if (!TextUtils.isEmpty(currentAnswer) && !TextUtils.equals(currentAnswer, originalAnswer)) {
            if (quesItem == null || subQues == null) {
                return
            }

            // The request carries only the sub-question's reply id and the selected letters.
            testViewModel.submitOnlineTest(
                SubmitOnlineTestRequestBean(

                    subQues!!.replyDetailId,
                    currentAnswer
                )
            )
        } else if (userVisible) {
            // Nothing changed, so a page becoming visible only moves the answer sheet to its
            // question number.
            quesItem?.let { answerSheetViewModel.setSelectedQuestion(it.quesNumber) }
        }
    }

    override fun initData() {
        // Same argument keys as the analysis page.
        quesItem = arguments?.getSerializable("ONLINE_TEST_QUES_ITEM") as QuesItem
        subQues = arguments?.getSerializable("ONLINE_TEST_SUB_QUES") as SubQues
        quesItem?.run {
            subQues?.let {
                originalAnswer = it.result
                currentAnswer = originalAnswer
                tv_choice.text = "${it.subQuesId}题请选择答案："
                multipleChoice = it.multipleChoice
                // The question number is prefixed and the marker string stripped before the body
                // is wrapped in the HTML template.
                zujuan_web_view.loadHtml(HtmlTemplateCache.wrap("$quesNumber.", quesBodyNew.replace("【题文】", "")))
                AudioHelper.bindPlayerControls(quesAudio, ll_ques_body)
            }
        }
        // Options are fixed to A–D and preselected when the saved answer contains the letter, so
        // "AC" ticks A and C.
        // A page made again (the pager drops it two pages away) starts them anew.
        choiceAnswers.clear()
        choiceAnswers.add(ChoiceAnswerBean("A", originalAnswer.contains("A")))
        choiceAnswers.add(ChoiceAnswerBean("B", originalAnswer.contains("B")))
        choiceAnswers.add(ChoiceAnswerBean("C", originalAnswer.contains("C")))
        choiceAnswers.add(ChoiceAnswerBean("D", originalAnswer.contains("D")))

        // Bound to this fragment's lifecycle; registered every time initData runs.
        testViewModel.submitOnlineTestLiveData.observe(this, Observer {
            it as RetrofitBaseBean<*>
            if (it.isSuccess()) {
                // The reply is nested: the outer bean must succeed and its data holds a second
                // bean whose data must be Boolean true.
                val data = it.data as RetrofitBaseBean<*>?
                if (data?.data as Boolean? == true) {
                    quesItem?.let { item ->
                        subQues?.let {
                            // Marks this question as answered on the shared answer sheet, keyed by
                            // its number and reply id.
                            answerSheetViewModel.currentAnswerSheet.value =
                                AnswerSheetBean(item.quesNumber, true, it.replyDetailId)
                            // The saved answer goes into the arguments initData loads when the page is made again.
                            arguments?.putSerializable("ONLINE_TEST_SUB_QUES", it.copy(result = currentAnswer))
                        }
                        // Selection moves only if the page was still visible when the reply
                        // arrived.
                        if (userVisible) {
                            answerSheetViewModel.setSelectedQuestion(item.quesNumber)
                        }
                    }
                }
            }
        })
    }

    companion object {}

    override fun onPause() {
        super.onPause()
        // The synthetic view lookup gives null once the view is gone, so the audio is stopped only
        // while it exists.
        if (null != ll_ques_body) {
            AudioHelper.handleClick(ll_ques_body)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stops audio only when a page that is currently shown is being hidden.
        if (!isVisibleToUser && isVisible) {
            if (null != ll_ques_body) {
                AudioHelper.handleClick(ll_ques_body)
            }
        }
    }
}
