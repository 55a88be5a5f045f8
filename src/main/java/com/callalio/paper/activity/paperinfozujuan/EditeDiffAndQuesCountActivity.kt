/*
 * Lets the user edit a paper's breakdown table and save it. The table holds question types,
 * question counts per type, difficulty, and a chapter or knowledge-point scope. The
 * DiffAndCountBean comes from a sticky EventBus handler. It is mirrored into questionTypes and the
 * index-aligned quesDiffs, and adapter callbacks change those lists and then call
 * refreshQuesNumbers to renumber every question. The LiveData observers in initData fill an empty
 * scope with default knowledge nodes, or with a default textbook version and its grades. Saving
 * sends the bean to intLiveData, whose observer closes the screen only after a save confirmed from
 * the leave dialog.
 */
package com.callalio.paper.activity.paperinfozujuan

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homework.listeners.QuizClickListener
import app.bean.DiffCountState
import event.RefreshKnowledgeEvent
import app.adapter4.QuesTypeAdapter
import app.lifecycle3.DiffAndCountBeanCopier
import holder.DiffCountHolder
import app.paper.pager.PaperPagerBinder
import app.paper.viewmodel.PaperViewModel
import app.ui.click.MessageDialogBuilder.DefaultTwoButtonMessageBinder
import app.util8.PrefsHelper
import network.RequestHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.DiffAndCountBean
import com.callalio.common.bean.GradeItem
import com.callalio.common.bean.QuesDiff
import com.callalio.common.bean.QuesListItem
import com.callalio.common.bean.QuestionType
import com.callalio.common.bean.QuestionWayContent
import com.callalio.common.view.CommonToolbar
import com.callalio.paper.R
import com.callalio.paper.bean.AddOrUpdatePaperConfigBody
import com.callalio.paper.bean.BasePagerConfigItem
import com.callalio.paper.bean.TextbookVersionResponse
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 组卷 编辑细目表 - 章节/知识点视图
 */
@Route(path = "/paper/paperinfozujuan/EditeDiffAndQuesCountActivity")
class EditeDiffAndQuesCountActivity : BaseActivity() {
    /**
     * Taken from the bean's bankId, or from the stored SUBJECT_ID preference (default 0) when
     * there is no bean; passed to the knowledge-node and textbook-version loads.
     */
    private var subjectId = 0
    /**
     * Replaced wholesale by the pagerConfigLiveData observer; onChildChanged hands the bottom
     * dialog mapped copies, so its selection flags are set on those rather than on this list.
     */
    private val pagerConfigItems = arrayListOf<BasePagerConfigItem>()
    private val viewModel by lazy { ViewModelProviders.of(this).get(PaperViewModel::class.java) }
    /**
     * Assigned only in the textbook-version observer, and only when that list is non-empty; it is
     * read only there, right after assignment.
     */
    private lateinit var defaultTextBookVersion: TextbookVersionResponse
    var diffAndCount: DiffAndCountBean? = null
    @JvmField
    val questionTypes = arrayListOf<QuestionType>()
    /**
     * Index-aligned with questionTypes: entry i is the quesDif of type i's first question, or null
     * when that type has no questions. It serves as the template when questions are added.
     */
    @JvmField
    val quesDiffs = arrayListOf<QuesDiff?>()
    /** The two lists and the adapter, under the accessor names the type rows' +/- taps (QuizClickListener) call. */
    fun getQuestionTypes() = questionTypes
    fun getQuesDiffs() = quesDiffs
    fun getAdapter() = quesTypeAdapter
    /**
     * Set from DiffAndCountBeanCopier.deepCopy of the sticky event's bean before diffAndCount
     * takes the bean itself.
     */
    var diffAndCountCopy: DiffAndCountBean? = null
    /**
     * Set to 1 only by the leave dialog's confirm button; a successful save then finishes the
     * activity, and any failed save resets it to 0.
     */
    private var pendingSave = 0

    /**
     * Built over the same questionTypes list instance, so list changes show up once the matching
     * notify call runs.
     */
    val quesTypeAdapter by lazy { QuesTypeAdapter(questionTypes) }
    // The adapter and the toast under the names the restore and next taps (OnClickDispatcher, ClickDispatcher) call them by.
    @get:JvmName("adapterValue")
    val adapter get() = quesTypeAdapter
    fun showMessage(message: String) = showToast(message)

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initView() {
        // Example: types A (first question difficulty d) and B (no question list) give
        // questionTypes [A, B] and quesDiffs [d, null].
        diffAndCount?.content?.quesTypeList?.let {
            questionTypes.addAll(it)
            for (type in it) {
                quesDiffs.add(type.quesList?.firstOrNull()?.quesDif)
            }
        }

        subjectId = diffAndCount?.bankId ?: PrefsHelper.getIntOrDefault("SUBJECT_ID", 0)
        val questionWayId = diffAndCount?.content?.questionWay?.id
        // Way id 1 switches the labels to knowledge points, and any other id to chapters. Default
        // scope data is loaded only when the way has no content yet, so an existing selection is
        // kept.
        if (questionWayId == 1) {
            findViewCached<AppCompatButton>(R.id.chapterSettingTV)!!.text = "设置知识点"
            findViewCached<AppCompatTextView>(R.id.tv_default_chapter)!!.text = "知识点"
            if (diffAndCount?.content?.questionWay?.content == null) { //全部知识点
                viewModel.loadKnowledgeNodes(subjectId, 0)
            }
        } else {
            findViewCached<AppCompatButton>(R.id.chapterSettingTV)!!.text = "设置章节"
            findViewCached<AppCompatTextView>(R.id.tv_default_chapter)!!.text = "章节"
            //        获取默认教材版本
            if (diffAndCount?.content?.questionWay?.content == null) {
                viewModel.loadTextbookVersions(subjectId.toString())
            }
        }


        // May be null when the bean or its way is missing.
        quesTypeAdapter.dataMode = diffAndCount?.content?.questionWay?.id

        findViewCached<RecyclerView>(R.id.rv_paper_info_paper_zujuan_question_type)!!.apply {
            layoutManager = LinearLayoutManager(this@EditeDiffAndQuesCountActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = quesTypeAdapter
        }


        //        空状态
        quesTypeAdapter.apply {
            // Inflated without attaching, and shown by the adapter when its list is empty.
            setEmptyView(layoutInflater.inflate(R.layout.empty, findViewCached<RecyclerView>(R.id.recyclerView), false).apply {
                findViewById<TextView>(R.id.tv_empty).text = "细目表为空，请重新操作"
            })
        }

        quesTypeAdapter.setList(questionTypes)

//        题型删除按钮
        quesTypeAdapter.onCheckChanged =  { position, quesPosition ->
            if (position in questionTypes.indices) {
                val type = questionTypes[position]
                // A type with more than one question loses only the tapped question; a type whose
                // count is exactly 1 is removed as a whole.
                if (type.quesNum != 1) {
                    type.quesNum = type.quesNum?.minus(1)
                    type.quesList = (type.quesList?.toMutableList() ?: arrayListOf()).apply {
                        removeAt(quesPosition)
                    }
                    // Replaces the decremented count with the real list size. Example: 3
                    // questions, delete index 1 → list of 2, quesNum 2, then global renumbering.
                    type.quesNum = type.quesList?.size
                    refreshQuesNumbers(position)
                }
                else {
                    // Failures here are caught and reported through createDialogType1 instead of
                    // crashing.
                    try {
                        questionTypes.removeAt(position)
                        // Keeps quesDiffs aligned with questionTypes after the removal.
                        if (position < quesDiffs.size) quesDiffs.removeAt(position)
                        quesTypeAdapter.notifyItemRemoved(position)
                        refreshQuesNumbers(position)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        createDialogType1("删除失败，请重试")
                    }
                }
            }
        }

        quesTypeAdapter.quizClickListener = QuizClickListener(this, 3)

        // Sets a type's question count. A missing list counts as size 1. Example: size 5, count 3
        // → subList(3, 5) is cleared, leaving 3; size 5, count 7 → 2 items are appended. An equal
        // count changes nothing.
        quesTypeAdapter.onQuesNumChanged = { position, count ->
            if (position in questionTypes.indices) {
                val type = questionTypes[position]
                val size = type.quesList?.size?:1
                if (count < size) {
//                    删除
                    type.quesNum = count
                    type.quesList = (type.quesList?.toMutableList() ?: arrayListOf()).apply {
                        subList(count, size).clear()
                    }
                    refreshQuesNumbers(position)
                }
                else if (count > size) {
//                    添加
                    if (position in 0 until quesDiffs.size) {
                        type.quesNum = count
                        type.quesList = (type.quesList?.toMutableList() ?: arrayListOf()).apply {
                            for (index in 0 until count - size) {
                                // Each new item is built from quesDiffs[position]?.copy(), so a
                                // null template gives items with null difficulty.
                                add(QuesListItem(quesDiffs[position]?.copy()))
                            }
                        }
                        refreshQuesNumbers(position)
                    }
                }
            }
        }

        // Posts a sticky DiffCountState with the bean and the tapped type index for the next
        // screen. Nothing is posted when there is no bean, but the screen still opens.
        quesTypeAdapter.onTypeSelected = { position ->
            diffAndCount?.let { EventBus.getDefault().postSticky(DiffCountState(it, position)) }
            startActivity(Intent(this, SetChapterOrKpointActivity::class.java))
        }


        // The copies get isSelected true only for the item whose id matches the current
        // pagerConfigItemId; the type and sub-item positions go to PaperPagerBinder.
        quesTypeAdapter.onChildChanged = { position, subPosition, pagerConfigItemId ->
            BottomDialog.show(PaperPagerBinder(this,
                pagerConfigItems.map { it.copy() }.toMutableList()
                    .apply {
                        this.forEach { it.isSelected = it.id == pagerConfigItemId }
                    },
                position,
                subPosition
            ))
        }

        // Opens the scope screen without posting a DiffCountState, unlike a type tap.
        findViewCached<AppCompatButton>(R.id.chapterSettingTV)!!.setOnClickListener {
            startActivity(Intent(this, SetChapterOrKpointActivity::class.java))
        }

        // This save and the toolbar save leave pendingSave unchanged, so after success the screen
        // stays open.
        findViewCached<AppCompatButton>(R.id.saveBT)!!.setOnClickListener {
            saveConfig()
        }

//        保存按钮
        findViewCached<CommonToolbar>(R.id.commonToolbar)!!.customRightView.findViewById<View>(R.id.save_tv)
            .setOnClickListener {
                saveConfig()
            }

        findViewCached<CommonToolbar>(R.id.commonToolbar)!!.customRightView.findViewById<View>(R.id.more_tv)
            .setOnClickListener { }

        // The toolbar back arrow goes through the same leave dialog as the system back.
        findViewCached<CommonToolbar>(R.id.commonToolbar)!!.backImageView.setOnClickListener {
            showSaveTipDialog()
        }
    }
    override fun initData() {
        // A success with null data does nothing. Finishing is launched in lifecycleScope only when
        // pendingSave is 1.
        viewModel.intLiveData.observe(this) {
            if ( it.isSuccess) {
                it.data?.let {
                    createDialogType2(getString(R.string.save_success))
                    if (pendingSave == 1) {
                        lifecycleScope.launch {
                            finish()
                        }
                    }
                }
            }
            else {
                // Clears the leave-after-save request, so a retry from the save buttons will not
                // close the screen.
                pendingSave = 0
                (it.msg ?: getString(R.string.common_data_error)).let { msg ->
                    createDialogType3(msg)
                }
            }
        }

        viewModel.pagerConfigLiveData.observe(this) {
            if ( it.isSuccess) {
                it.data?.let {
                    pagerConfigItems.clear()
                    pagerConfigItems.addAll(it)
                }
            }
            else {
                (it.msg ?: getString(R.string.common_data_error)).let { msg ->
                    createDialogType3(msg)
                }
            }
        }

        viewModel.knowledgeNodeLiveData.observe(this) {
            if ( it.isSuccess) {
                // Every returned knowledge node becomes one QuestionWayContent (id as string,
                // name), so the scope covers all knowledge points.
                it.data?.data?.let {
                    val quesWayDataList = arrayListOf<QuestionWayContent>()
                    it.forEach { kpoint->
                        quesWayDataList.add(QuestionWayContent(kpoint.id.toString(), kpoint.name))
                    }
                    diffAndCount?.content?.questionWay?.content = quesWayDataList
                }
            }
            else {
                (it.msg ?: getString(R.string.common_data_error)).let { msg ->
                    createDialogType3(msg)
                }
            }
        }

        viewModel.textbookVersionLiveData.observe(this) {
            if ( it.isSuccess) {
                // Only the first version is used; it becomes the single scope entry, and its id
                // starts loadTextbooks. An empty list leaves the scope unset.
                it.data?.data?.let { it ->
                    if (it.isNotEmpty()) {
                        defaultTextBookVersion = it.first()
                        val quesWayDataList = arrayListOf<QuestionWayContent>()
                        quesWayDataList.add(
                            QuestionWayContent(
                                textBookID = defaultTextBookVersion.id.toString(),
                                textBookName = defaultTextBookVersion.name
                            )
                        )
                        diffAndCount?.content?.questionWay?.content = quesWayDataList

                        viewModel.loadTextbooks(it.first().id.toString())
                    }
                }
            }
            else {
                (it.msg ?: getString(R.string.common_data_error)).let { msg ->
                    createDialogType3(msg)
                }
            }
        }

        viewModel.textbookLiveData.observe(this) { it ->
            if ( it.isSuccess) {
                // The textbooks become GradeItems on the first scope entry; nothing is stored when
                // the bean's way has no content.
                it.data?.data?.let { it ->
                    val grades = ArrayList<GradeItem>()
                    it.forEach {
                        grades.add(GradeItem(it.id.toString(), it.name))
                    }
                    diffAndCount?.content?.questionWay?.content?.firstOrNull()?.gradeList = grades
                }
            }
            else {
                (it.msg ?: getString(R.string.common_data_error)).let { msg ->
                    createDialogType3(msg)
                }
            }
        }
    }
    override fun getLayoutId2() = R.layout.activity_paper_info_paper_zuijuan

    override fun initListener() {
        // Loads the pager config items that onChildChanged later offers in the bottom dialog.
        viewModel.loadPagerConfig()
    }

    fun showSaveTipDialog() {
        val msg = getString(R.string.save_breakdown_table_tip)
        val confirm = "保存"
        val cancel = "取消"
        try {
            // Cancel leaves without saving; confirm marks pendingSave so the success observer
            // finishes after saving. Exceptions while building or showing the dialog are reported
            // to Bugly rather than thrown.
            val dialog = MessageDialog.build(DefaultTwoButtonMessageBinder("", msg, cancel, {
                finish()
            }, confirm, {
                pendingSave = 1
                saveConfig()
            }, false))
            dialog?.show(this)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    fun saveConfig() {
        // Does nothing without a bean or without a repository; otherwise the result arrives in
        // intLiveData.
        diffAndCount?.let {
            AddOrUpdatePaperConfigBody(
                it.content?.dbid,
                it.title,
                it.bankId,
                it.quesCount,
                it.content,
                it.detailSource
            ).let { body ->
                val paperViewModel = viewModel
                paperViewModel.repository?.let { repository ->
                    RequestHelper.request(paperViewModel.intLiveData, repository.api.addOrUpdatePaperConfig(body))
                }
            }
        }
    }

    /**
     * Kotlin's getOrPut stores null lookups but treats them as absent, so a missing id is looked
     * up again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // The as? cast returns null for a view of another type, which the !! at the call sites
        // turns into an exception.
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as? T
    }

    /**
     * 刷新题号（全局递增）
     */
    fun refreshQuesNumbers(changedQuesTypeIndex : Int) {
        // Numbers run across all types starting at 1. Example: types with 2 and 3 questions get 1,
        // 2 and then 3, 4, 5.
        var index = 1
        for (pager in questionTypes) {
            pager.quesList?.let {
                for (quest in it) {
                    quest.quesNum = index++
                }
            }
        }

        val count = diffAndCount?.content?.quesTypeList
        // Writes the edited list back into the bean only when the bean's own list is non-empty and
        // the index lies within its size.
        if (!count.isNullOrEmpty() && (changedQuesTypeIndex >= 0 && changedQuesTypeIndex < diffAndCount?.content?.quesTypeList?.size!!) ) {
            diffAndCount?.content?.quesTypeList = questionTypes
        }
        // The "update_ques_num" payload lets the adapter update the numbers without a full rebind.
        quesTypeAdapter.notifyItemRangeChanged(0, questionTypes.size, "update_ques_num")
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: app.login.model.DiffCountHolder) {
        // The copy is taken before diffAndCount points at the event's bean, so later edits leave
        // the copy as it was.
        diffAndCountCopy =  DiffAndCountBeanCopier.deepCopy(event.bean)
        diffAndCount = event.bean
        // Removing the sticky event stops it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(refreshKnowledgeEvent: RefreshKnowledgeEvent) {
        // The incoming bean replaces the type list, the difficulty templates and the bean itself.
        questionTypes.clear()
        // Rebuilt exactly as in initView, keeping quesDiffs aligned. Numbers are not recomputed
        // here; the full notify redraws the list.
        quesDiffs.clear()
        refreshKnowledgeEvent.diffAndCount.content?.quesTypeList?.let {
            questionTypes.addAll(it)
            for (type in it) {
                quesDiffs.add(type.quesList?.firstOrNull()?.quesDif)
            }
        }

        diffAndCount = refreshKnowledgeEvent.diffAndCount

        quesTypeAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // The system back also goes through the leave dialog, so back never finishes the activity
        // directly.
        showSaveTipDialog()
    }
}
