/*
 * Shows a student's analysis: homework, wrong-question statistics and knowledge points with a gain
 * rate below 60, filtered by stage and subject, class and time range. initListener shows a loading
 * dialog and requests the filter options. The filter observer registered in initData picks the
 * starting stage, subject, class and time from saved preferences, labels the three filter buttons
 * and calls loadObleDex. Its response goes to the analysis observer, which rebuilds the list rows.
 * Taps go to numbered dispatcher objects that receive this activity, and several properties and
 * functions are aliases that share one backing field or method.
 */
package com.callalio.paper.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.StudentAnalysisAdapter
import app.filter.ClassFilterPopup
import app.filter.ConditionPopupWindow
import app.filter.StageSubjectPopup
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import app.ui.listener.ClickDispatcher
import app.ui.listener.DispatchClickListener
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import app.homework.listeners.ChildClickDispatcher
import request.RequestHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.kt.HomeworkFilterBean
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.paper.R
import com.callalio.paper.bean.AnalysisBean
import com.callalio.paper.bean.Knowledge
import analysis.BasketViewModel
import androidx.core.content.ContextCompat

@Route(path = "/paper/StudentAnalysisActivity")
class StudentAnalysisActivity : BaseActivity() {

    /**
     * Set in initListener and compared as text against subject ids when the filter response
     * arrives.
     */
    var subjectId = 0
    var stageCondition: StageSubjectConditionBean? = null
    var subjectCondition: SubjectConditionBean? = null
    var timeCondition: TimeConditionBean? = null
    var homeworkFilter: HomeworkFilterBean? = null
    var classList: List<ClassBean>? = null
    var selectedClass: ClassBean? = null

    /**
     * These four floats are also read and written through the excellentRate, goodRate,
     * generallyRate and badRate delegates, so either name touches the same value.
     */
    var chartStartX = 0f
    var chartStartY = 0f
    var chartEndX = 0f
    var chartEndY = 0f

    // views looked up by id, kept after the first lookup
    var viewCache = mutableMapOf<Int, View>()

    /**
     * Backs the adapter built by adapterLazy; the same list instance is cleared and refilled, so
     * the adapter sees each rebuild after notifyDataSetChanged.
     */
    var analysisItems = arrayListOf<AnalysisBean>()
    var extraItems = arrayListOf<Any>()
    var filterItems = arrayListOf<Any>()
    var itemsBuffer = arrayListOf<Any>()
    var wrongItems = arrayListOf<Any>()
    var subjectItems = arrayListOf<Any>()
    var knowledges = arrayListOf<Knowledge>()
    /**
     * The knowledges whose gainRate is below 60, rebuilt with them on each analysis response.
     */
    var weakKnowledges = arrayListOf<Knowledge>()

    val excellentLabel : String = "优秀"
    val goodLabel : String = "良好"
    val averageLabel : String = "一般"
    val poorLabel : String = "较差"

    var filterKeyword : String = ""
    var searchText : String = ""
    var searchHint : String = ""
    var sortOrder : String = ""
    /** The pie's rates, titles and labels under the names the analysis adapter reads them by. */
    var excellentRate by ::chartStartX
    var goodRate by ::chartStartY
    var generallyRate by ::chartEndX
    var badRate by ::chartEndY
    val excellentTitle get() = excellentLabel
    val goodTitle get() = goodLabel
    val generallyTitle get() = averageLabel
    val badTitle get() = poorLabel
    /**
     * Writing generallyLabel or badLabel changes searchHint or sortOrder, since they share
     * storage.
     */
    var generallyLabel by ::searchHint
    var badLabel by ::sortOrder
    var placeholderText : String? = null

    /**
     * Held as Lazy objects read through .value, so each is created on first access and reused
     * after.
     */
    val adapterLazy = lazy { StudentAnalysisAdapter(analysisItems) }
    val homeworkFilterViewModelLazy = lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    val analysisViewModelLazy = lazy { ViewModelProviders.of(this).get(BasketViewModel::class.java) }
    /**
     * Null until a popup is assigned through this name or its analysisRepository alias, which read
     * and write the same field.
     */
    var stageSubjectConditionRepository : ClassFilterPopup? = null
    // The class filter's popup under the name the class button's tap (OnClickDispatcher) sets it by.
    var analysisRepository by this::stageSubjectConditionRepository

    var classRepository: StageSubjectPopup? = null
    /** classRepository under the name the stage popup's choice (StageSubjectSelectAction) closes it by. */
    var stagePopupWindow by ::classRepository

    /**
     * popupWindow has no setter, so only timeConditionLiveData can assign the popup.
     */
    var timeConditionLiveData : ConditionPopupWindow<TimeConditionBean>? = null
    /** The time filter's popup, as TimeFilterSelectCallback names it. */
    val popupWindow get() = timeConditionLiveData

    override fun getLayoutId2(): Int {
        return R.layout.activity_student_analysis
    }

    override fun initView() {
    }

    /**
     * The loading dialog shown here is closed by the analysis observer, by a failed filter
     * response, or by loadObleDex when no subject is chosen.
     */
    override fun initListener() {
        showLoadingDialog()
        val wrongQuesSubjectId = PrefsHelper.getInt2("WRONG_QUES_SUBJECT_ID")
        // A stored wrong-question subject such as 7 wins; 0 or a negative value falls back to
        // SUBJECT_ID.
        subjectId = if (wrongQuesSubjectId <= 0) PrefsHelper.getInt2("SUBJECT_ID") else wrongQuesSubjectId
        val viewModel = homeworkFilterViewModelLazy.value
        viewModel.repository?.let { repository ->
            val liveData = viewModel.apiLiveData
            repository.api?.getHomeworkFilter()?.let { call ->
                RequestHelper.request(liveData, call)
            }
        }
    }

    // finds a view by id and caches it for later lookups
    fun getCachedView(viewId : Int) : View? {
       // A hit returns the cached view; a miss calls findViewById and caches only a non-null
       // result, so a missing id is searched again on each call.
       return if (viewCache.contains(viewId))
           viewCache[viewId]!!
       else
           findViewById<View>(viewId)?.also {
               viewCache[viewId] = it
           }
    }

    /** getCachedView and updateSelectedStyle under the names the filter popups' dismiss calls. */
    fun findCachedViewById(viewId: Int) = getCachedView(viewId)
    fun setFilterExpanded(textView: AppCompatTextView, updown: Boolean) = updateSelectedStyle(textView, updown)

    /**
     * true shows the icon32_down arrow with color_29998f text, false the default arrow with black2
     * text.
     */
    fun updateSelectedStyle(textView: AppCompatTextView, updown : Boolean) {
        if (updown){
            val changeDrawable = ContextCompat.getDrawable(this, R.drawable.icon32_down)
            // setCompoundDrawables draws nothing without bounds, unlike the WithIntrinsicBounds
            // variant, so the minimum size is set first.
            changeDrawable?.setBounds(0,0,changeDrawable.minimumWidth, changeDrawable.minimumHeight)
            textView.setCompoundDrawables(null,null,changeDrawable, null)
            textView.setTextColor(getColor(R.color.color_29998f))
        }else{
            val changeDrawable = ContextCompat.getDrawable(this, R.drawable.icon32_down_default)
            changeDrawable?.setBounds(0,0,changeDrawable.minimumWidth, changeDrawable.minimumHeight)
            textView.setCompoundDrawables(null,null,changeDrawable, null)
            textView.setTextColor(getColor(R.color.black2))
        }
    }

    /**
     * Registers both observers and the click listeners; the no-data text, the three filter buttons
     * and the adapter's child clicks each get a dispatcher carrying this activity and a numeric
     * code.
     */
    override fun initData() {

        (getCachedView(R.id.no_data_tv) as TextView).setOnClickListener(DispatchClickListener(this, 15))

        analysisViewModelLazy.value.analysisLiveData.observe(this) {
            // 作业分析 | 错题分析 | 薄弱知识点分析
            dismissLoadingDialog()

            // Rows are rebuilt only when the code is the string "0" and data is present; otherwise
            // only the dialog closes and the old rows stay.
            if (it.data?.code == "0"){
                it.data?.data?.let { ana ->

                    analysisItems.clear()
                    weakKnowledges.clear()
                    knowledges.clear()

                    // 知识点集合
                    knowledges.addAll(ana.knowledges)
                    ana.knowledges.forEach { knowledge ->
                        // 【计算薄弱知识点】筛选数据，得到集合
                        if (knowledge.gainRate.toFloat() < 60.0f){
                            weakKnowledges.add(knowledge)
                        }
                    }

                    // 列表数据
                    val homeworkBean = AnalysisBean(
                        homeworkList = ana.homeworks,
                        wrongQuesStat = null,
                        weakKnowledge = null,
                        type = 0,
                        noWeakKnowledge = null
                    )
                    val errorBean = AnalysisBean(
                        homeworkList = null,
                        wrongQuesStat = ana.wrongQuesStat,
                        weakKnowledge = null,
                        type = 1,
                        noWeakKnowledge = null
                    )
                    // noWeakKnowledge is true when no knowledge point is below 60, and in that
                    // case no type-3 rows follow this header row.
                    val weakTipsBean = AnalysisBean(
                        homeworkList = null,
                        wrongQuesStat = null,
                        weakKnowledge = null,
                        type = 2,
                        noWeakKnowledge = weakKnowledges.isEmpty()
                    )

                    // Row order is homework (type 0), wrong questions (1), the weak-knowledge
                    // header (2), then one type-3 row per weak knowledge.
                    analysisItems.add(homeworkBean)
                    analysisItems.add(errorBean)
                    analysisItems.add(weakTipsBean)
                    weakKnowledges.forEach { knowledge ->
                        val knowledgeBean = AnalysisBean(
                            homeworkList = null,
                            wrongQuesStat = null,
                            weakKnowledge = knowledge,
                            type = 3,
                            noWeakKnowledge = null
                        )
                        analysisItems.add(knowledgeBean)
                    }

                    // The layout manager and adapter are set again on each response, but the
                    // adapter is the same instance, so notifyDataSetChanged redraws the refilled
                    // list.
                    val rv = getCachedView(R.id.rv) as RecyclerView
                    rv.layoutManager = LinearLayoutManager(this).apply {
                        orientation = RecyclerView.VERTICAL
                    }
                    (getCachedView(R.id.rv) as RecyclerView).adapter = adapterLazy.value
                    adapterLazy.value.notifyDataSetChanged()

                    // Visibility depends only on homeworks: with none, the whole list, including
                    // its wrong-question and knowledge rows, is hidden behind the no-data layout.
                    if (ana.homeworks.isNullOrEmpty()){
                        (getCachedView(R.id.rv) as RecyclerView).visibility = View.GONE
                        (getCachedView(R.id.ll_no_data) as LinearLayout).visibility = View.VISIBLE
                    }else{
                        (getCachedView(R.id.rv) as RecyclerView).visibility = View.VISIBLE
                        (getCachedView(R.id.ll_no_data) as LinearLayout).visibility = View.GONE
                    }
                }
            }
        }

        homeworkFilterViewModelLazy.value.apiLiveData.observe(this) {
            if (it.data?.code == "0"){
                it.data?.data?.let { item ->
                    homeworkFilter = item
                    // 筛选数据
                    (item.timeCondition as MutableList<TimeConditionBean>).add(0, TimeConditionBean("全部", null))

                    timeCondition = item.timeCondition.firstOrNull()

                    // The wrong-question level wins when it is above 0; otherwise the study level
                    // is used.
                    var stageId = PrefsHelper.getInt2("WRONG_QUES_LEVEL_ID")

                    if (stageId<=0) stageId = PrefsHelper.getInt2("STUDY_LEVEL_ID")

                    // If no stage's eduId equals the id as text, stageCondition is null and the
                    // class filter below keeps only classes whose eduId is null.
                    stageCondition = item.subjectCondition.firstOrNull { stage ->
                        stage.eduId == stageId.toString()
                    }

                    val classId = PrefsHelper.getString2("ANALYSIS_CLASS_ID_FILTER")

                    val classList = item.classCondition.filter {  z->
                        z.eduId == stageCondition?.eduId
                    }

                    // If the stage has no classes, selectedClass keeps its previous value.
                    if (classList.isNotEmpty()){
                        // With no saved id or "-1", the stage's first class is used. Otherwise the
                        // saved class in this stage is used, and if it is absent, the first class
                        // of the whole classCondition list, not of classList.
                        selectedClass = if (classId.isNullOrBlank() || classId == "-1") {
                            classList.firstOrNull()
                        } else {
                            item.classCondition.firstOrNull { z ->
                                z.classId.toString() == classId && z.eduId == stageCondition?.eduId
                            }?: item.classCondition.firstOrNull()
                        }
                    }

                    // The chosen class is marked selected and its id saved, so the next filter
                    // response starts on the same class.
                    selectedClass?.apply {
                        isSelected = true
                        PrefsHelper.putString2("ANALYSIS_CLASS_ID_FILTER", this.classId.toString())
                    }

                    // Stays null when the stage lists no subject with this id, and loadObleDex
                    // then sends nothing.
                    subjectCondition = stageCondition?.list?.firstOrNull { subject ->
                        subject.id == subjectId.toString()
                    }

                    // 更新 UI 显示
                    if (selectedClass == null || selectedClass?.classId == -1){
                        (getCachedView(R.id.tv_class) as AppCompatTextView).text = getString(R.string.pg_analysis_btn_1)
                    }else{
                        // A missing class or class id -1 shows the generic pg_analysis_btn_1 label
                        // instead of a name.
                        selectedClass?.let {
                            (getCachedView(R.id.tv_class) as AppCompatTextView).text = it.className
                        }
                    }

                    // The "all" option leaves tv_time with its layout text. The subject button
                    // joins stage and subject names with String?.plus, so "A" and "B" give "AB"
                    // and a null side prints as "null".
                    if (timeCondition?.name != "全部"){
                        (getCachedView(R.id.tv_time) as AppCompatTextView).text = timeCondition?.name
                    }

                    (getCachedView(R.id.tv_subject) as AppCompatTextView).text = stageCondition?.name
                        .plus(subjectCondition?.name)

                    stageCondition?.eduId
                }

                // Runs after any successful filter response, even one with null data, in which
                // case a still-null subjectCondition only closes the dialog.
                loadObleDex()
            }else{
                // On a failed filter response the dialog closes, and the server message is shown
                // if there is one.
                dismissLoadingDialog()
                it.data?.msg?.let { msg ->
                    createDialogType3(msg)
                }
            }
        }

        (getCachedView(R.id.tv_subject) as AppCompatTextView).setOnClickListener(ClickDispatcher(this, 14))
        (getCachedView(R.id.tv_time) as AppCompatTextView).setOnClickListener(ViewClickDispatcher2(this, 27))
        (getCachedView(R.id.tv_class) as AppCompatTextView).setOnClickListener(OnClickDispatcher(this, 24))
        adapterLazy.value.setOnItemChildClickListener(ChildClickDispatcher(this, 5))
    }

    // requests the analysis for the selected subject, class and time range
    fun loadObleDex() {
        // Each request feeds analysisLiveData, whose observer in initData rebuilds the list.
        val viewModel = analysisViewModelLazy.value
        // Requires timeCondition to be set; a null timeCondition throws here. Without a subject
        // no request is made.
        val subjectIdText = subjectCondition?.id ?: run {
            dismissLoadingDialog()
            return
        }
        // A class id of 12 is sent as "12"; 0, -1 or no class at all sends null.
        val classIdText = if (selectedClass != null && selectedClass!!.classId > 0) {
            selectedClass!!.classId.toString()
        } else {
            null
        }
        // Both a null and an empty time value are sent as null, as for the "all" option.
        val timeValue = if (!timeCondition!!.value.isNullOrEmpty()) timeCondition!!.value else null
        // With no repository on the view model, nothing is sent.
        viewModel.repository?.let { repository ->
            RequestHelper.request(
                viewModel.analysisLiveData,
                repository.api.getObleDex(subjectIdText, classIdText, timeValue)
            )
        }
    }

    /**
     * companion refers to the companion object itself, and its static loadObleDex only forwards to
     * the given activity's member function.
     */
    companion object
    {
        /** The companion under the name the filter popups' dismiss listeners read it by. */
        @JvmField
        val companion = this

        /** loadObleDex, under the static name the stage/subject picker calls. */
        fun loadObleDex(activity: StudentAnalysisActivity) = activity.loadObleDex()
    }

}

/** Reloads the analysis, as TimeFilterSelectCallback calls it. */
fun StudentAnalysisActivity.Companion.loadObleDex(activity: StudentAnalysisActivity) = activity.loadObleDex()
