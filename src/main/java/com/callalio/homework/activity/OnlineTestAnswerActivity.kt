/*
 * Shows an online test as pages of question fragments, one page per sub-question, and routes the
 * user on once answers are handed in. initData may restore a saved publish request from a cache
 * file and registers the LiveData observers. initListener either publishes that request or loads
 * the test detail for replyId directly. The detail result fills quesItems, answerSheets, fragments
 * and submittedReplyIds, which updateProgress and showSubmitDialog then read. Later status and
 * detail-by-id results move to another screen and finish this one.
 */
package com.callalio.homework.activity

import app.ui.adapter.FragmentTabAdapter
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.homework.listeners.AnswerSheetViewModel
import app.callback.CallbackAdapter
import app.callback.DispatchingListener
import app.callback.SrgbDecoder
import app.click.ClickDispatchListener
import app.click.LifecycleBinder
import app.click.ViewClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.PublishOnlineTestRequestBean
import com.callalio.homework.R
import com.callalio.homework.bean.AnswerSheetBean
import com.callalio.homework.bean.QuesItem
import com.callalio.homework.fragment.OnlineTestChoiceFragment
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment
import event.LoginSuccessEvent
import eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import kotlinx.android.synthetic.main.activity_online_test_answer.*
import app.loading.DialogBuilder
import app.playback.SafeCallbackHandler
import router.RouterHelper
import ui.click.DispatchClickListener
import app.util8.PrefsHelper
import homework.viewmodel.HomeworkViewModel

/**
 * 在线测试答题页
 */
@Route(path = "/homework/OnlineTestAnswerActivity")
class OnlineTestAnswerActivity:BaseActivity() {
    /**
     * Starts at DEFAULT_REPLY_ID (0) and is replaced by the intent extra in initData. If it is
     * still 0 after a successful publish, it takes the replyId the server returns.
     */
    @JvmField var replyId = DEFAULT_REPLY_ID
    /**
     * Counts fill-in sub-questions built from the detail. The status observer uses it: a count
     * above zero reloads the test detail instead of leaving the screen.
     */
    private var fillBlankCount = 0//填空数
    /**
     * Non-null only when the cache file was read in initData. initListener checks it to choose
     * between publishing and loading the detail.
     */
    private var requestBean:PublishOnlineTestRequestBean?=null//提交答案数据
    /**
     * Lazy, so the intent extra and the stored preference fallback are read on first use. Only the
     * confirm-answer navigation uses it.
     */
    private val subjectId by lazy {
        intent.getIntExtra("ONLINE_TEST_SUBJECT_ID", PrefsHelper.getInt("SUBJECT_ID"))
    }

    //viewModel
    val answerViewModel by lazy { ViewModelProviders.of(this).get(HomeworkViewModel::class.java) }
    /**
     * Scoped to this activity, so anything that obtains it with this activity shares one instance.
     * Its two LiveData values are observed in initData.
     */
    private val sheetViewModel by lazy { ViewModelProviders.of(this).get(AnswerSheetViewModel::class.java) }

    //存储后台返回的所有题目
    private val quesItems = mutableListOf<QuesItem>()

    //答题卡数据
    val answerSheets = mutableListOf<AnswerSheetBean>()
    /**
     * Holds one fragment per sub-question in question order, so a pager position is also an index
     * into this list. Its size is the total page count used for progress and for the submit-dialog
     * count.
     */
    @JvmField
    val fragments = mutableListOf<androidx.fragment.app.Fragment>()
    /**
     * Returns the same mutable list, not a snapshot.
     */
    fun getFragments() = fragments
    // The pages the pager steps over, under the name app.click.ViewClickHandler reads.
    @JvmField val questionList = fragments
    /**
     * Collects the replyDetailIds counted as answered: REPLYED sub-questions at load time, plus
     * ids reported later by the sheet view model. showSubmitDialog subtracts its size from the
     * page count.
     */
    private var submittedReplyIds = arrayListOf<Int>()

    /**
     * Each listener gets this activity and an int. What the int selects is decided inside those
     * listener classes.
     */
    override fun initView() {
        tvLast.setOnClickListener(ViewClickHandler(this, 17))
        tvNext.setOnClickListener(ClickDispatchListener(this, 8))
    }

    /**
     * With a cached request, binds the publishOnlineTest call to publishOnlineTestLiveData, whose
     * observer then loads the detail. If the repository or its apiService is null, nothing is sent
     * and no detail is loaded. Without a cached request, the detail for replyId is loaded
     * directly.
     */
    override fun initListener() {
        requestBean?.let {
            val viewModel = answerViewModel
            val repository = viewModel.repository
            if (repository != null) {
                val liveData = viewModel.publishOnlineTestLiveData
                repository.apiService?.publishOnlineTest(it)?.let { call ->
                    LifecycleBinder.bind(liveData, call)
                }
            }
        } ?: let {
            answerViewModel.loadOnlineTestDetail(replyId)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_online_test_answer

    override fun initData() {
        replyId = intent.getIntExtra("ONLINE_TEST_REPLY_ID", DEFAULT_REPLY_ID)
        // The cached file holds a serialized PublishOnlineTestRequestBean. It is deleted only
        // after a successful read, so a saved request is published once. Any read or cast failure
        // is printed and leaves requestBean null, which falls back to a plain detail load.
        intent.getStringExtra("online_test_cache_path").let {
            if (!it.isNullOrEmpty()){
                try {
                    requestBean = FileInputStream(File(it)).use { fileInput ->
                        ObjectInputStream(fileInput).use { input ->
                            input.readObject() as PublishOnlineTestRequestBean
                        }
                    }
                    File(it).delete()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        // On success with result true, the detail is reloaded. For example, intent replyId 0 and
        // server replyId 57 make replyId 57 before loading. A false result shows the server
        // remark, and a failed call shows its msg or the common error string.
        answerViewModel.publishOnlineTestLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { data ->
                    data.data?.let { result ->
                        if (result.result) {
                            if (replyId == DEFAULT_REPLY_ID) {
                                replyId = result.replyId
                            }
                            answerViewModel.loadOnlineTestDetail(replyId)
                        }else{
                            createDialogType3(result.remark)
                        }
                    }
                }
            }else{
                createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
            }
        }
        //加载在线测试详情
        answerViewModel.onlineTestDetailLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { data ->
                    data.data?.let { onlineTestDetailBean ->
                        //填充数据已答状态
                        if (onlineTestDetailBean.quesTypeBOList.isNotEmpty()) {
                            // Numbers every sub-question across all question types in sequence.
                            // Each quesItem takes the number of its first sub-question: item A
                            // with 2 subs gets 1 (pages 1, 2) and the next item gets 3. Items
                            // without sub-questions add no page and do not advance the count.
                            var quesNumber = 1
                            mToolbar.setRightImage(R.drawable.home_ic_test_book, true)
                            mToolbar.getRightImage().setOnClickListener(DispatchClickListener(this, 16))
                            onlineTestDetailBean.quesTypeBOList.forEach { quesType ->
                                quesItems.addAll(quesType.quesItem)
                                quesType.quesItem.forEach { quesItem ->
                                    quesItem.quesNumber = quesNumber
                                    if (quesItem.subQuesList.isNotEmpty()) {
                                        quesItem.subQuesList.forEach { subQues ->
                                            answerSheets.add(
                                                AnswerSheetBean(
                                                    quesNumber,
                                                    subQues.status == "REPLYED",
                                                    subQues.replyDetailId))
                                            if (subQues.status == "REPLYED") {
                                                submittedReplyIds.add(subQues.replyDetailId)
                                            }
                                            // isSelect == 1 builds a choice page. Any other value
                                            // builds a fill-in page and increments fillBlankCount.
                                            if (subQues.isSelect == 1) {
                                                fragments.add(OnlineTestChoiceFragment().apply {
                                                    arguments = Bundle().apply {
                                                        putSerializable("ONLINE_TEST_QUES_ITEM", quesItem)
                                                        putSerializable("ONLINE_TEST_SUB_QUES", subQues)
                                                    }
                                                })
                                            } else {
                                                fragments.add(OnlineTestFillBlanksFragment().apply {
                                                    arguments = Bundle().apply {
                                                        putSerializable("ONLINE_TEST_QUES_ITEM", quesItem)
                                                        putSerializable("ONLINE_TEST_SUB_QUES", subQues)
                                                    }
                                                })
                                                fillBlankCount += 1
                                            }
                                            quesNumber += 1
                                        }
                                    }
                                }
                            }
                            // With a single page, the first page is also the last, so the button
                            // reads as submit at once.
                            tvNext.text = if (fragments.size == 1) "提交" else "下一题"
                            updateProgress()
                            mViewPager.adapter =
                                FragmentTabAdapter(this.supportFragmentManager, fragments, null)
                            mViewPager.setScanScroll(false)
                            mViewPager.offscreenPageLimit = 1
                        }
                    }
                }
            }else{
                createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
            }
        }
        // On success with data, a test containing fill-in questions reloads its detail by replyId.
        // An all-choice test posts LoginSuccessEvent, opens the online test route and finishes.
        answerViewModel.onlineTestStatusLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { data ->
                    data.data?.let {
                        if (fillBlankCount != 0) {
                            answerViewModel.loadTestDetail(replyId)
                        } else {
                            EventBus.getDefault().post(LoginSuccessEvent())
                            RouterHelper.getInstance().build("/homework/OnlineTestActivity").navigation()
                            this.finish()
                        }
                    }
                }
            }else{
                createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
            }
        }
        // Updates the first answer sheet whose quesNumber matches. It adds the replyDetailId only
        // if it is absent, so repeated reports for one sub-question count once.
        sheetViewModel.currentAnswerSheet.observe(this, {
            answerSheets.find { answerSheet ->
                answerSheet.quesNumber == it.quesNumber
            }?.let { sheet ->
                sheet.isSubmit = it.isSubmit
            }
            if (!submittedReplyIds.contains(it.replyDetailId)) {
                submittedReplyIds.add(it.replyDetailId)
            }
        })
        // Any selection on the last page opens the submit dialog. Selections on other pages are
        // ignored here.
        sheetViewModel.selectedQuestion.observe(this, Observer {
            if (mViewPager.currentItem == fragments.size - 1) {
                showSubmitDialog(this)
            }
        })
        // Success with data opens the confirm-answer screen for that replyId and subjectId.
        // Success without data returns to the online test route. A failure is ignored.
        answerViewModel.onlineTestDetailByIdLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.data?.let { detail ->
                    OnlineTestConfirmAnswerActivity.startForOnlineTest(this,detail.replyId,subjectId)
                    this.finish()
                } ?: let {
                    RouterHelper.getInstance().build("/homework/OnlineTestActivity").navigation()
                    this.finish()
                }
            }
        }
    }

    /**
     * Same as calling updateProgress.
     */
    fun refreshQuestionState() = updateProgress()

    fun findCachedViewById(id: Int): android.view.View? = findCachedView(id)

    /**
     * Progress follows the pager position, not the number of answers. For example, 10 pages at
     * index 2 gives 3/10 and a bar at 30. With 3 pages at index 0, integer division gives 33. With
     * no pages the bar is left unchanged, which avoids dividing by zero.
     */
    fun updateProgress() {
        val total = fragments.size
        val complete = mViewPager.currentItem + 1
        if (total > 0) {
            pbTestProgress.progress = complete * 100 / total
        }
        tvTestProgress.text = "完成度：$complete/$total"

        // The bounds check skips the title update when the pager position has no fragment.
        // Otherwise the title is the question type name of the current page's item.
        if (mViewPager.currentItem < fragments.size) {
            (fragments[mViewPager.currentItem].arguments?.getSerializable("ONLINE_TEST_QUES_ITEM") as? QuesItem)?.let { quesItem ->
                mToolbar.title = quesItem.quesType.name
            }
        }
    }

    companion object {
        const val DEFAULT_REPLY_ID = 0
        /** Read by SrgbDecoder's kind 2 (the empty listener) only. */
        const val CLASS_INIT = 0
        @JvmStatic
        fun showSubmitDialog(activity:OnlineTestAnswerActivity){
            val uncompleted = activity.fragments.size - activity.submittedReplyIds.size
            if (uncompleted > 0) {
                DialogBuilder.newInstance(activity, "",
                    "还有${uncompleted}道试题未作答，提交后无法继续作答，确认提交？",
                    activity.getString(R.string.dialog_cancel),
                    activity.getString(R.string.dialog_sure)).apply {
                    onCancel = SafeCallbackHandler.INSTANCE
                    show()
                    setOnConfirmListener(CallbackAdapter(activity, 4))
                }
            } else {
                DialogBuilder.newInstance(activity,
                    "",
                    "题目已全部完成作答，提交后无法修改，确认提交？",
                    activity.getString(R.string.dialog_cancel),
                    activity.getString(R.string.dialog_sure)).apply {
                    onCancel = SrgbDecoder.KANAN
                    show()
                    setOnConfirmListener(DispatchingListener(activity, 3))
                }
            }
        }
    }

}
