/*
 * Shows the graded answers of one online test reply as a pager with one page per sub-question.
 * initListener starts by loading the reply's detail. The first observer in initData numbers the
 * items, records an answer-sheet entry for each item that has sub-questions, and requests the item
 * details by comma-joined ids. The second observer attaches each detail to its item, builds a
 * choice or fill-in page for each sub-question, and installs the pages in the pager.
 * updateProgress keeps the progress bar, counter text and toolbar title in step with the current
 * page.
 */
package com.callalio.homework.activity

import app.ui.adapter.FragmentTabAdapter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.click.ClickDispatchListener
import app.click.ViewClickHandler
import com.callalio.common.base.BaseActivity
import com.callalio.common.view.CommonToolbar
import com.callalio.common.view.NoScrollViewPaper
import com.callalio.homework.R
import com.callalio.homework.bean.AnswerSheetParseBean
import com.callalio.homework.bean.QuesItem
import com.callalio.homework.fragment.OnlineTestChoiceParseFragment
import com.callalio.homework.fragment.OnlineTestFillBlanksParseFragment
import ui.click.DispatchClickListener
import app.util8.DensityUtil
import app.util8.PrefsHelper
import homework.viewmodel.HomeworkViewModel

class OnlineTestAnswerParseActivity : BaseActivity() {

    /**
     * Cache of views keyed by layout id, filled by findViewCached; only lookups that found a view
     * are stored.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Id of the reply being reviewed, read once from the launching intent; 0 when the extra is
     * absent.
     */
    val replyId by lazy { intent.getIntExtra("MyReplyId", 0) }
    /**
     * Falls back to the subject id stored in preferences when the intent carries none.
     */
    val subjectId by lazy { intent.getIntExtra("MySubjectId", PrefsHelper.getInt("SUBJECT_ID")) }

    /**
     * Item ids in display order, one per item across all question types; joined into the order
     * string sent with the detail request.
     */
    val quesIds = ArrayList<Int>()
    /**
     * Pager pages, one per sub-question, in the same order as quesItems; the getter and
     * questionList expose this same list.
     */
    @JvmField
    val fragments = ArrayList<Fragment>()
    fun getFragments() = fragments
    // The pages the pager steps over, under the name app.click.ViewClickHandler reads.
    @JvmField val questionList = fragments
    val viewModel by lazy { ViewModelProviders.of(this)[HomeworkViewModel::class.java] }

    /**
     * One entry per item that has sub-questions, holding the item's number and whether its first
     * sub-question scored anything.
     */
    val answerSheetBeans = ArrayList<AnswerSheetParseBean>()
    /**
     * Items flattened from every question type, in order; details are matched to them by id.
     */
    val quesItems = ArrayList<QuesItem>()

    override fun getLayoutId2(): Int = R.layout.activity_online_test_answer_parse

    override fun initView() {
        findViewCached<AppCompatTextView>(R.id.tvLast).setOnClickListener(ViewClickHandler(this, 18))
        findViewCached<AppCompatTextView>(R.id.tvNext).setOnClickListener(ClickDispatchListener(this, 9))
    }

    override fun initListener() {
        // The loading dialog stays up through both requests and is dismissed by whichever observer
        // ends the chain.
        showLoadingDialog()
        viewModel.loadOnlineTestDetail(replyId)
    }

    fun refreshQuestionState() = updateProgress()

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    fun updateProgress() {
        val size = fragments.size
        // The pager index is zero-based, so one is added to get the page number shown.
        val currentItem = findViewCached<NoScrollViewPaper>(R.id.mViewPager).currentItem + 1
        // Guards the division when no pages exist; e.g. index 2 of 8 pages gives 3*100/8 = 37
        // percent by integer division.
        if (size > 0) {
            findViewCached<ProgressBar>(R.id.pbr_online_test_answer_parse_progress)
                .progress = currentItem * 100 / size
        }
        findViewCached<AppCompatTextView>(R.id.tv_online_test_answer_parse_progress)
            .text = "完成度：$currentItem/$size"
        // Pages are per sub-question while quesItems holds whole items, so the title is read from
        // the item stored in the current page's arguments.
        (fragments.getOrNull(findViewCached<NoScrollViewPaper>(R.id.mViewPager).currentItem)
            ?.arguments?.getSerializable("ONLINE_TEST_QUES_ITEM") as? QuesItem)?.let { item ->
            findViewCached<CommonToolbar>(R.id.ctb_online_test_title)
                .setTitle(item.quesType.name)
        }
    }

    override fun initData() {
        viewModel.onlineTestDetailLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.data?.let {
                    if (it.quesTypeBOList.isNullOrEmpty().not()) {
                        // Numbering starts at 1 and advances once per item, with or without
                        // sub-questions, so numbers count items, not pages.
                        var number = DEFAULT_INDEX + 1
                        findViewCached<CommonToolbar>(R.id.ctb_online_test_title).setRightImage(R.drawable.btn_tijiao, true)
                        findViewCached<CommonToolbar>(R.id.ctb_online_test_title).rightImage.setOnClickListener(DispatchClickListener(this, 17))
                        // Cleared so that a repeated delivery of the detail does not duplicate ids
                        // or items.
                        quesIds.clear()
                        quesItems.clear()
                        for (quesTypeBO in it.quesTypeBOList) {
                            quesItems.addAll(quesTypeBO.quesItem)
                            for (quesItem in quesTypeBO.quesItem) {
                                quesItem.quesNumber = number
                                quesIds.add(quesItem.id)
                                if (quesItem.subQuesList.isNullOrEmpty()) number++
                                else {
                                    answerSheetBeans.add(
                                        AnswerSheetParseBean(
                                            number++,
                                            quesItem.subQuesList.first().gainScore != 0
                                        )
                                    )
                                }
                            }
                        }
                        // E.g. ids 12, 15 and 20 become "12,15,20".
                        val quesOrder = quesIds.joinToString(",") { "$it" }
                        DensityUtil.getScreenWidth(this).let {
                            // The image width sent with the request is the screen width less 60.
                            val imageWidth = it - 60
                            viewModel.loadQuestionDetails(subjectId.toString(), quesOrder, imageWidth.toString())
                        }
                    } else {
                        // With no question types there is nothing to request, so the loading
                        // dialog is closed here.
                        dismissLoadingDialog()
                    }
                }
            } else {
                dismissLoadingDialog()
                // Shows the server message when present, otherwise the generic data-error text.
                createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
            }
        }
        viewModel.questionDetailLiveData.observe(this) {
            dismissLoadingDialog()
            if (it.isSuccess) {
                it.data?.data?.let { details ->
                    for (detail in details) {
                        // Each detail goes to the first item with the same id; a detail with no
                        // matching item is dropped.
                        quesItems.firstOrNull { item -> item.id == detail.id }?.quesDetail = detail
                    }
                    quesItems.forEach { item ->
                        item.subQuesList.forEach { subQues ->
                            if (item.quesType.selectType) {
                                val fragment = OnlineTestChoiceParseFragment()
                                fragment.arguments = Bundle().apply {
                                    putSerializable("ONLINE_TEST_QUES_ITEM", item)
                                    putSerializable("ONLINE_TEST_SUB_QUES", subQues)
                                }
                                fragments.add(fragment)
                            } else {
                                val fragment = OnlineTestFillBlanksParseFragment()
                                fragment.arguments = Bundle().apply {
                                    putSerializable("ONLINE_TEST_QUES_ITEM", item)
                                    putSerializable("ONLINE_TEST_SUB_QUES", subQues)
                                }
                                fragments.add(fragment)
                            }
                        }
                    }
                    // Runs before the adapter is set, so the counter shows page 1 of the full
                    // count.
                    updateProgress()
                    findViewCached<NoScrollViewPaper>(R.id.mViewPager).let {
                        val adapter = FragmentTabAdapter(supportFragmentManager, fragments, null)
                        it.adapter = adapter
                        it.setScanScroll(false)
                        // Keeps one page on each side of the current page alive.
                        it.offscreenPageLimit = 1
                    }
                }
            } else createDialogType3(it.data?.msg ?: getString(R.string.common_data_error))
        }
    }

    /** Looks a view up by id once and keeps it for later calls. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        // Misses are not cached, so a later call tries findViewById again.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    companion object {
        /**
         * Zero-based start index; the first item is numbered DEFAULT_INDEX + 1.
         */
        const val DEFAULT_INDEX = 0
    }
}
