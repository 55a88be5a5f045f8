/*
 * Lists the questions of an online test reply, grouped by question type, so the answers can be
 * confirmed. The screen first asks the view model for the test by reply id. It flattens the
 * question types into header rows and numbered question rows, then asks for the details of all
 * collected question ids and attaches each detail to its rows. A success on toggleLiveData posts a
 * MessageEvent, opens the online test screen and closes this one. The back icon, the confirm
 * button and the row child clicks go to handler classes chosen by code numbers.
 */
package com.callalio.homework.activity

import app.adapter.onItemChildClickListener
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import app.adapter.AnswerConfirmAdapter
import bus.MessageBus
import app.click.ClickDispatcher
import app.click.ViewClickHandler
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.picker.WrapLinearLayoutManager
import com.callalio.homework.R
import com.callalio.homework.bean.ConfirmAnswerBean
import event.MessageEvent
import kotlinx.android.synthetic.main.activity_online_test_confirm_answer.*
import app.homework.listeners.ChildClickDispatcher
import router.Router
import app.util8.DensityUtil
import app.util8.PrefsHelper
import homework.viewmodel.HomeworkViewModel

class OnlineTestConfirmAnswerActivity : BaseActivity() {

    companion object Launcher {
        fun startForOnlineTest(context: Context, replyId: Int, subjectId: Int) = start(context, replyId, subjectId)

        /**
         * The intent carries replyId under MyReplyId and subjectId under MySubjectId, plus the
         * MY_JUMP_RESOURCE_ANSWER marker that makes onBackPressed post a MessageEvent.
         */
        fun start(context: Context, replyId: Int, subjectId: Int) {
            val starter = Intent(context, OnlineTestConfirmAnswerActivity::class.java)
                .putExtra("MyReplyId", replyId)
                .putExtra("MySubjectId", subjectId)
                .putExtra("JumpResource", "MY_JUMP_RESOURCE_ANSWER")
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_online_test_confirm_answer
    }

    /**
     * Holds one question id per non-header row, in row order; an item with sub-questions adds its
     * id once per sub-question, so ids can repeat.
     */
    val itemIds = ArrayList<Int>()
    val answerItems = ArrayList<ConfirmAnswerBean>()
    /** The answer rows and the sub-question ids under the names the submit click reads. */
    @JvmField
    val answerList = answerItems
    @JvmField
    val subQuesList = itemIds
    private val replyId by lazy { intent.getIntExtra("MyReplyId", 0) }
    /**
     * When the intent has no subject, the stored SUBJECT_ID is used.
     */
    private val subjectId by lazy {
        intent.getIntExtra("MySubjectId", PrefsHelper.getInt("SUBJECT_ID"))
    }
    val viewModel by lazy {
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }
    val adapter by lazy {
        AnswerConfirmAdapter(this, answerItems)
    }
    val jumpResource by lazy {
        intent.getStringExtra("JumpResource")
    }

    override fun initView() {
        toolbar.backImageView.setOnClickListener(ClickDispatcher(this, 17))
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.onItemChildClickListener = ChildClickDispatcher(this, 0)
        tvConfirm.setOnClickListener(ViewClickHandler(this, 19))
    }

    override fun initListener() {
        viewModel.loadTestDetail(replyId)
    }

    override fun initData() {
        viewModel.onlineTestDetailByIdLiveData.observe(this, {
            if (it.isSuccess) {
                val detail = it.data?.data
                if (detail != null) {
                    if (detail.quesTypeBOList.isNotEmpty()) {
                        itemIds.clear()
                        answerItems.clear()
                        // One header row per question type, then one row per question or sub-question
                        detail.quesTypeBOList.forEach { bo ->
                            answerItems.add(
                                ConfirmAnswerBean(
                                    bo.name,
                                    quesTypeIndex = bo.quesTypeIndex,
                                    isHeader = true
                                )
                            )
                            if (bo.quesItem.isNotEmpty()) {
                                // Numbering restarts at 1 for each question type and counts
                                // sub-questions, e.g. a plain question followed by one with two
                                // sub-questions gives rows 1, 2, 3.
                                var i = 0
                                bo.quesItem.forEach { item ->
                                    if (item.subQuesList.isNotEmpty()) {
                                        // Each sub-question row keeps its parent item, so a detail
                                        // for the parent id later fills every sibling row.
                                        item.subQuesList.forEach { ques ->
                                            itemIds.add(item.id)
                                            i++
                                            answerItems.add(
                                                ConfirmAnswerBean("", item, i, subQues = ques, isHeader = false)
                                            )
                                        }
                                    } else {
                                        itemIds.add(item.id)
                                        i++
                                        answerItems.add(ConfirmAnswerBean("", item, i, isHeader = false))
                                    }
                                }
                            }
                        }
                    }
                    // E.g. ids [7, 7, 9] join to "7,7,9"; the width sent is the screen width minus
                    // 60, passed as text like the subject.
                    val ids = itemIds.joinToString(",") { id -> id.toString() }
                    val width = DensityUtil.getScreenWidth(this) - 60
                    viewModel.loadQuestionDetails(subjectId.toString(), ids, width.toString())
                }
            } else {
                createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
            }
        })
        viewModel.questionDetailLiveData.observe(this, {
            if (it.isSuccess) {
                val questionDetails = it.data?.data
                if (questionDetails != null) {
                    for (detail in questionDetails) {
                        // Rows match by parent question id, so one detail fills all rows of that
                        // question; header rows are skipped and the filter runs again for each
                        // detail.
                        answerItems.filter { bean -> bean.isHeader.not() }.forEach { confirmAnswerBean ->
                            if (confirmAnswerBean.quesItem?.id == detail.id) {
                                confirmAnswerBean.questionDetail = detail
                            }
                        }
                    }
                    // The list redraws once, after every detail is attached.
                    adapter.notifyDataSetChanged()
                }
            } else {
                createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
            }
        })
        viewModel.toggleLiveData.observe(this, {
            if (it.isSuccess) {
                // A success with no payload does nothing; only non-null data posts the event and
                // leaves the screen.
                it.data?.data?.let {
                    MessageBus.getDefault().post(MessageEvent())
                    Router.getInstance().build("/homework/OnlineTestActivity")
                        .navigation()
                    finish()
                }
            } else {
                createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Launches through Launcher always set this marker, so those launches always post the
        // event on back.
        if (jumpResource == "MY_JUMP_RESOURCE_ANSWER") MessageBus.getDefault()
            .post(MessageEvent())
        finish()
    }
}
