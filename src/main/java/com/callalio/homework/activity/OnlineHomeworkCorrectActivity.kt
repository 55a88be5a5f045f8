/*
 * Loads one homework reply for correcting, builds a sectioned answer sheet, and shows one pager
 * page per sub-question. loadData requests the reply detail. Its observer flattens every question
 * type into answerSheetItems, quesItems and quesIds, numbering sub-questions in one running
 * sequence, then requests the question details for all ids at once. The second observer attaches
 * those details and builds the fragments in that same order. selectQuestion later turns a
 * replyDetailId back into a page index, and a successful submit posts RefreshEvent and finishes.
 */
package com.callalio.homework.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.callalio.common.base.BaseActivity
import com.callalio.homework.R
import com.callalio.homework.bean.OnlineHomeworkAnswerSheetBean
import com.callalio.homework.bean.QuesItem
import com.callalio.homework.fragment.OnlineHomeworkAnswerSheetFragment
import com.callalio.homework.fragment.OnlineHomeworkCorrectFragment
import adapter.AnswerSheetPagerAdapter
import bus.EventDispatcher
import event.RefreshEvent
import format.NumberFormatter
import kotlinx.android.synthetic.main.activity_online_homework_correct.*
import listener.NextClickListener
import listener.PreviousClickListener
import listener.ToolbarRightClickListener
import util.IdConfig
import util.ScreenUtils
import viewmodel.CorrectViewModel
import viewmodel.SummerChallengeViewModel
import java.util.ArrayList

class OnlineHomeworkCorrectActivity : BaseActivity() {
    /**
     * Falls back to the IdConfig subject when the intent carries no "MySubjectId" extra.
     */
    private val subjectId by lazy { intent.getIntExtra("MySubjectId", IdConfig.getInt("SUBJECT_ID")) }
    private val replyId by lazy { intent.getIntExtra("replyId", 0) }
    /**
     * Both view models are scoped to this activity, so anything that asks ViewModelProviders for
     * them with this activity gets these same instances.
     */
    val homeworkViewModel by lazy { ViewModelProviders.of(this).get(SummerChallengeViewModel::class.java) }
    val correctViewModel by lazy { ViewModelProviders.of(this).get(CorrectViewModel::class.java) }

    /**
     * The page order must match the numbering from the reply observer: the fragment at index n
     * holds the sub-question whose quesNumber is n + 1.
     */
    private val fragments = ArrayList<Fragment>()

    // {id: 大题id, onlineHomeworkQuesType: 描述详情, subQuesList: {quesDetail: 答题详情}}
    private val quesItems = ArrayList<QuesItem>()
    /**
     * Holds one id per QuesItem, in the same order as quesItems, and is later joined into the
     * question-detail request.
     */
    private val quesIds = ArrayList<Int>()
    private val extraList = ArrayList<Any>()
    /**
     * Mixes header rows (isQuesType true) with one row per sub-question, in display order.
     */
    val answerSheetItems = ArrayList<OnlineHomeworkAnswerSheetBean>()
    val answerSheetFragment = OnlineHomeworkAnswerSheetFragment()
    private var isLoading = false

    override fun getLayoutId() = R.layout.activity_online_homework_correct

    override fun initView() {
        toolbar.setRightImage(R.drawable.answer_sheet_icon, true)
        toolbar.getRightImage().setOnClickListener(ToolbarRightClickListener(this, 11))
        tvLastQues.setOnClickListener(PreviousClickListener(this, 18))
        tvNextQues.setOnClickListener(NextClickListener(this, 11))
    }

    override fun loadData() {
        // Starts the load chain; the response arrives in the replyDetailData observer registered
        // in initData.
        homeworkViewModel.getReplyDetail(replyId, 1)
    }

    override fun initData() {
        homeworkViewModel.replyDetailData.observe(this, Observer {
            if (it.isSuccess) {
                it.data?.data?.let { data ->
                    if (data.quesTypeBOList.isNotEmpty()) {
                        // The lists are cleared before they are rebuilt, so a repeated emission
                        // does not duplicate entries. When quesTypeBOList is empty nothing is
                        // cleared, and the calls after this block still run with whatever the
                        // lists held before.
                        quesIds.clear()
                        answerSheetItems.clear()
                        quesItems.clear()
                        // The counter is not reset per question type. For example, if the first
                        // type has items with 2 and 1 sub-questions, they get 1, 2 and 3, and the
                        // next type starts at 4.
                        var questionIndex = 0
                        data.quesTypeBOList.forEach { quesTypeBean ->
                            val des = "${NumberFormatter.format(quesTypeBean.quesTypeIndex)}、${quesTypeBean.name}"
                            answerSheetItems.add(OnlineHomeworkAnswerSheetBean(quesTypeStr = "${NumberFormatter.format(quesTypeBean.quesTypeIndex)}、${quesTypeBean.name}", isQuesType = true))
                            if (quesTypeBean.quesItem.isNotEmpty()) {
                                quesTypeBean.quesItem.forEachIndexed { index, quesItem ->
                                    quesItem.onlineHomeworkQuesType = des
                                    quesItems.add(quesItem)
                                    quesIds.add(quesItem.id)
                                    if (quesItem.subQuesList.isNotEmpty()) {
                                        quesItem.subQuesList.forEach { subQuestion ->
                                            questionIndex++
                                            subQuestion.quesNumber = questionIndex
                                            // Every sub-question row starts as "UN_CORRECT" and is
                                            // keyed by its replyDetailId, not by the item id.
                                            answerSheetItems.add(OnlineHomeworkAnswerSheetBean(questionId = subQuestion.replyDetailId, questionIndex = questionIndex, questionState = "UN_CORRECT", isQuesType = false))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    correctViewModel.setAnswerSheetData(answerSheetItems)
                    // Ids 12 and 15, for example, become "12,15".
                    val quesIdsStr = quesIds.joinToString(",") { quesId -> "$quesId" }
                    // The width argument is the screen width less 60, sent as a string, so a width
                    // of 1080 is sent as "1020".
                    homeworkViewModel.getQuestionDetails(subjectId.toString(), quesIdsStr, (ScreenUtils.getScreenWidth(this@OnlineHomeworkCorrectActivity) - 60).toString())
                }
            } else {
                showToast(it.data?.msg ?: getString(R.string.common_data_error))
            }
        })
        homeworkViewModel.questionDetailData.observe(this, Observer {
            if (it.isSuccess) {
                it.data?.data?.let { questionDetails ->
                    fragments.clear()
                    questionDetails.forEach { questionDetail ->
                        quesItems.forEachIndexed { _, quesItem ->
                            if (quesItem.id == questionDetail.id) {
                                // All sub-questions of a matching item share the same detail
                                // object. An item with no matching detail keeps its previous
                                // quesDetail.
                                quesItem.subQuesList.forEach { subQuestion ->
                                    subQuestion.quesDetail = questionDetail
                                }
                            }
                        }
                    }
                    // Iterates in the same item and sub-question order used for numbering, so the
                    // order of questionDetails has no effect on the page order.
                    quesItems.forEachIndexed { _, quesItem ->
                        quesItem.subQuesList.forEach { subQuestion ->
                            val quesType = quesItem.onlineHomeworkQuesType ?: ""
                            val fragment = OnlineHomeworkCorrectFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("ONLINE_TEST_SUB_QUES", subQuestion)
                            bundle.putString("ONLINE_HOMEWORK_QUES_TYPE", quesType)
                            fragment.arguments = bundle
                            fragments.add(fragment)
                        }
                    }
                    // With a single page, the forward button shows the submit label from the
                    // start.
                    tvNextQues.text = if (fragments.size == 1) "提交" else "下一题"
                    viewPager.adapter = AnswerSheetPagerAdapter(supportFragmentManager, fragments, null)
                    viewPager.setScanScroll(false)
                    // Keeps one page on each side of the current page alive.
                    viewPager.setOffscreenPageLimit(1)
                }
            } else {
                showToast(it.data?.msg ?: getString(R.string.common_data_error))
            }
        })
        homeworkViewModel.submitResult.observe(this, Observer {
            if (it.isSuccess) {
                // The activity only finishes when the result carries non-null data; a success with
                // null data does nothing.
                it.data?.data?.let {
                    EventDispatcher.getDefault().post(RefreshEvent())
                    finish()
                }
            } else {
                showToast(it.data?.msg ?: getString(R.string.common_data_error))
            }
        })
        // Closing the sheet and choosing a question in it both hide the sheet.
        correctViewModel.closeAnswerSheet.observe(this@OnlineHomeworkCorrectActivity, Observer {
            isLoading = false
            hideAnswerSheet()
        })
        correctViewModel.selectQuestion.observe(this, Observer {
            isLoading = false
            hideAnswerSheet()
            // Flattening in the same order as the pages makes the search see sub-questions in page
            // order.
            val quesList = quesItems.flatMap { it.subQuesList }
            // The emitted value is a replyDetailId, and the match is the sub-question object
            // itself.
            val quesId = quesList.find { ques -> it == ques.replyDetailId }
            quesId?.let {
                val size = fragments.size
                // quesNumber is 1-based, so quesNumber 3 selects page 2. The range check skips the
                // move when the pages are not built yet, for example when fragments is still
                // empty.
                val id = it.quesNumber - 1
                if (id in 0 until size) {
                    viewPager.setCurrentItem(it.quesNumber - 1)
                    val currId = (viewPager.currentItem)
                    // Only the last-page branch changes the forward label. The other branches only
                    // restyle the buttons, and the first page gives the back button its own
                    // drawable and colour.
                    if (currId == fragments.size - 1) {
                        tvNextQues.text = "提交"
                        tvNextQues.background = ContextCompat.getDrawable(this, R.drawable.submit_bg)
                        tvNextQues.setTextColor(ContextCompat.getColor(this, R.color.focus_white))
                        tvLastQues.background = ContextCompat.getDrawable(this, R.drawable.no_submit_bg)
                        tvLastQues.setTextColor(ContextCompat.getColor(this, R.color.blue_style))
                    } else if (currId == 0) {
                        tvNextQues.background = ContextCompat.getDrawable(this, R.drawable.submit_bg)
                        tvNextQues.setTextColor(ContextCompat.getColor(this, R.color.focus_white))
                        tvLastQues.background = ContextCompat.getDrawable(this, R.drawable.no_submit_bb_bg)
                        tvLastQues.setTextColor(ContextCompat.getColor(this, R.color.delete_color))
                    } else {
                        tvNextQues.background = ContextCompat.getDrawable(this, R.drawable.submit_bg)
                        tvNextQues.setTextColor(ContextCompat.getColor(this, R.color.focus_white))
                        tvLastQues.background = ContextCompat.getDrawable(this, R.drawable.no_submit_bg)
                        tvLastQues.setTextColor(ContextCompat.getColor(this, R.color.blue_style))
                    }
                }
            }
        })
    }

    fun hideAnswerSheet() {
        if (answerSheetFragment.isAdded) {
            val fragmentManager = supportFragmentManager
            // A transaction committed after the state is saved throws an IllegalStateException.
            // Returning here also skips hiding frame below, so the container stays visible.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
            transaction.hide(answerSheetFragment)
            transaction.commit()
        }
        // The container is hidden even when the sheet fragment was never added.
        frame.visibility = View.GONE
    }

    companion object
}
