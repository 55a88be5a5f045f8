/*
 * Holds the state and actions of the wrong-question book screen. It keeps Compose states for
 * loading, subject and login, plus two shared holders: WrongQuesStatus (question list, basket ids,
 * expanded details) and FilterStatus (filter groups, chapter and knowledge trees, current
 * choices). Filter choices pass through buildFilterParams into the statistics, chapter and list
 * requests, and each reply is written back into those holders, which the screens read through
 * several alias properties. loadTextBookVersions chains into loadChapters, and reload starts
 * statistics and list loading side by side. Many UI actions are delegated to helper action objects
 * that receive this view model.
 */
package app.filter2

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.KnowledgeBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.bean.kt.WrongQuesResponseBean
import com.callalio.common.bean.kt.CommonFilterBean
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.FilterStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.bean.kt.SubjectsBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.kt.WrongQuesBean
import com.callalio.common.bean.kt.WrongQuesChapterBean
import com.callalio.common.bean.kt.WrongQuesStatus
import com.callalio.common.dialog.SingleAccountDialog
import app.api.ApiClient
import app.api.BasketApi
import app.api.QuestionApi
import app.net.ApiCallback
import app.paper.api.PaperApiService
import app.paper.repository.PaperRepository
import app.repository.BasketRepository
import app.util8.DensityUtil
import app.util8.PrefsHelper
import app.playback.ActivityUtils
import app.playback.CodeRegistry
import app.playback.JsonUtils
import app.ui.click.DefaultTwoButtonMessageBinder
import app.click2.ArrayUtils
import app.click2.CollectionUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * The alias is the same class under the home screen's name, so both names share every member
 * below.
 */
typealias WrongQuesHomeViewModel = WrongQuesViewModel

/**
 * One instance serves one screen; its coroutines run in viewModelScope, so they are cancelled when
 * the view model is cleared.
 */
class WrongQuesViewModel: ViewModel() {
    /**
     * Both repositories are created once per view model. Filter, statistics and chapter requests
     * go through paperService; basket listing, add, remove and delete go through basketService.
     */
    val paperService = PaperRepository(ApiClient.instance.create(PaperApiService::class.java))
    val basketService = BasketRepository(ApiClient.instance.create(BasketApi::class.java))
    
    // 各种状态
    private val _loading = mutableStateOf(true)
    /**
     * -1 means no subject has been set yet; the value is sent as-is in statistics, chapter, detail
     * and basket requests.
     */
    private val _subjectId = mutableStateOf(-1)
    private val _stageId = mutableStateOf(0)
    /**
     * Read once from preferences when the view model is created; nothing in this class writes it
     * afterwards.
     */
    private val _isLoggedIn = mutableStateOf(PrefsHelper.getBoolean("LOGGED_IN", false))
    private val _isEditing = mutableStateOf(false)
    private val _isSelectMode = mutableStateOf(false)

    
    // 错题状态
    private val _wrongQuesStatus = mutableStateOf(WrongQuesStatus())
    /**
     * Methods here change FilterStatus's lists and inner states in place; no line in this class
     * replaces the FilterStatus object itself.
     */
    private val _filterStatus = mutableStateOf(FilterStatus())

    val isLoading2: Boolean get() = _loading.value


    val isLoggedIn: Boolean get()= _isLoggedIn.value

    var subjectId: Int
        get() = _subjectId.value
        /**
         * The JVM name keeps this setter from clashing with the explicit setSubjectId(Int) below,
         * which would otherwise have the same signature.
         */
        @JvmName("updateSubjectId") set(value) { _subjectId.value = value }

    /**
     * goBack sets this to 1, and similarBatchIndex reads and writes this same field.
     */
    var pendingState: Int = 0
    var navigationState: Int = 0
    val wrongQuesStatus: WrongQuesStatus get()= _wrongQuesStatus.value

    val filterStatus: FilterStatus get() = _filterStatus.value
    /**
     * Backing storage for similarBatches.
     */
    var chapters: List<List<WrongQuesBean>> = emptyList()



     fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun setSubjectId(subjectId: Int) {
        _subjectId.value = subjectId
    }

    /**
     * Unwraps the ContextWrapper chain through baseContext until it reaches a BaseActivity. A
     * context that is not a wrapper, or a chain without one, gives null.
     */
    fun findBaseActivity(context: Context): BaseActivity? {
        var context: Context? = context
        while (context is ContextWrapper) {
            if (context is BaseActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * 查找指定id的章节节点
     */
    fun findChapterById(
        chapterId: String,
        chapterList: List<WrongQuesChapterBean>
    ): WrongQuesChapterBean? {
        // Each level's own nodes are checked before any subtree is searched. As a result, a match
        // among siblings wins over a deeper match under an earlier sibling. Null children count as
        // an empty list, and null comes back when no node has the id.
        for (chapterBean in chapterList) {
            if (chapterBean.id.equals(chapterId)) {
                return chapterBean
            }
        }
        for (parent in chapterList) {
            val child = findChapterById(chapterId, parent.children ?: ArrayList())
            if (child != null) {
                return child
            }
        }
        return null
    }

    /**
     * 重置章节选择状态
     */
    fun resetChapterSelection(chapterList: List<WrongQuesChapterBean>) {
        // Clears selected on every node at every depth; the list structure itself is not changed.
        for (chapterBean in chapterList) {
            chapterBean.selected = false
            if (!chapterBean.children.isNullOrEmpty()) {
                resetChapterSelection(chapterBean.children!!)
            }
        }
    }

    /**
     * 收集章节ID
     */
    fun collectChapterIds(
        chapterIdList: ArrayList<String>,
        chapterList: List<WrongQuesChapterBean>
    ) {
        // Pre-order walk that appends to the caller's list without clearing it. For a tree A with
        // children B and C, the ids are added as A, B, C.
        for (chapterBean in chapterList) {
            chapterIdList.add(chapterBean.id)
            chapterBean.children?.let {
                collectChapterIds(
                    chapterIdList,
                    it
                )
            }
        }
    }
    
    /**
     * 构建筛选参数
     */
    fun buildFilterParams(): HashMap<String, Any> {
        // Builds the query map shared by the statistics, chapter and list requests.
        val params = HashMap<String, Any>()
        
        // 基础参数
        var classIdQueryName = "classId"
        var rateRangeIdQueryName = "gainRateRangeId"
        
        // The class and score-rate keys start with default names. They are replaced by the
        // queryName of the normal group with id 201 or 204 when that group is present; if an id
        // appears twice, the later group wins.
        for (bean in filterStatus.normalFilterList) {
            when (bean.id) {
                "201" -> classIdQueryName = bean.queryName
                "204" -> rateRangeIdQueryName = bean.queryName
            }
        }
        
        var quesTypeQueryName = "quesType"
        var timeRangeIdQueryName = "timeRangeId"
        
        // The same renaming, taken from the "more" groups with ids 202 and 203.
        for (bean in filterStatus.moreFilterList) {
            when (bean.id) {
                "202" -> quesTypeQueryName = bean.queryName
                "203" -> timeRangeIdQueryName = bean.queryName
            }
        }
        
        // 获取选中的参数
        val selectedKnowledgeId = filterStatus.selectedKnowledge.value?.id
        // Each choice is read as a nullable id. An unset filter therefore leaves its key out of
        // the map instead of sending an empty value.
        val selectedChapterId = filterStatus.selectedChapter.value?.id
        val selectedClassId = filterStatus.selectedClass.value?.id
        val selectedTimeRangeId = filterStatus.selectedTime.value?.id
        val selectedQuesTypeId = filterStatus.selectedQuesType.value?.id
        val selectedGainId = filterStatus.selectedScorePercent.value?.id

        
        // 添加参数
        selectedKnowledgeId?.let { params["knowledgeId"] = it }
        // Knowledge and chapter use fixed keys; the other four use the names resolved above.
        // Example: group 201 with queryName "cid" and selected class item id "5" puts cid=5 in the
        // map.
        selectedChapterId?.let { params["chapterId"] = it }
        selectedClassId?.let { params[classIdQueryName] = it }
        selectedGainId?.let { params[rateRangeIdQueryName] = it }
        selectedTimeRangeId?.let { params[timeRangeIdQueryName] = it }
        selectedQuesTypeId?.let { params[quesTypeQueryName] = it }
        
        return params
    }
    
    /**
     * 应用错题数量到筛选结果
     */
    fun applyWrongCounts(countMap: HashMap<String, Int>, bean: List<WrongQuesChapterBean>) {
        // Every node at every depth is overwritten. A node whose id is missing from the map gets
        // 0, so no count survives from an earlier load.
        for (bean1 in bean) {
            bean1.wrongQuesCount = countMap[bean1.id]?:0
            bean1.children?.let {
                applyWrongCounts(countMap, it)
            }
        }
    }
    
    /**
     * Fills the parent's path first, then sets this node's path to the parent's path plus the
     * parent id (pid). Example: root R (id 1, pid 0), C (id 2, pid 1), G (id 3, pid 2). Calling it
     * on G fills C first, giving C the path from singleton(1). G then gets that path plus 2. A
     * root keeps its path. A node whose parent is not in the map is left unchanged.
     */
    fun fillKnowledgePath(knowledge: KnowledgeBean, mapCache: Map<Int, KnowledgeBean?>) {

        // A pid of 0 marks a root.
        if (knowledge.pid == 0) {
            // 是根元素了

        } else {
            // 继续find你的爹
            val knowledge1: KnowledgeBean? = mapCache[knowledge.pid]
            if (knowledge1 != null) {
                fillKnowledgePath(knowledge1, mapCache)

                val path = knowledge1.path
                if (path != null) {
                    knowledge.path = path + knowledge.pid
                } else {
                    knowledge.path = CollectionUtils.singleton(knowledge.pid)
                }
            }
        }
    }
    
    /**
     * 重新加载数据
     */
    fun reload() {
        // The loading flag is set and pageIndex is reset to 1 before the two coroutines start.
        // Statistics and list then load independently and may finish in either order.
        _wrongQuesStatus.value.isLoading.value = true
        _wrongQuesStatus.value.pageIndex.value = 1
        viewModelScope.launch {
            loadStatistics()
        }
        viewModelScope.launch { loadQuesList() }
    }

    /**
     * 加载试题篮子信息
     */
    fun loadBasket(subjId: Int) {
        // The request carries CodeRegistry.lastUpdateTime, and the reply's serverVersion replaces
        // it.
        val request = NewQuestionBasketCenterBody(subjId, "QUESTION_LIST", CodeRegistry.lastUpdateTime)
        viewModelScope.launch {
            basketService.operationQuesBasket(request)
                .catch { c -> }
                .collect { response ->
                    response.data?.let { d ->
                        d.serverVersion?.let {
                            // Example: serverVersion 42 stores 42, -3 stores 0, and a missing
                            // serverVersion also stores 0.
                            val svr = it.toLong()
                            CodeRegistry.lastUpdateTime = if (svr >= 0) svr else 0
                        }?:run {
                            CodeRegistry.lastUpdateTime = 0
                        }
                        // Gathers every question id from every structure group into a new set and
                        // assigns it. The basket set therefore matches the server's list instead
                        // of adding to the old one.
                        val tmp = HashSet<Int>()
                        for (ques in d.structure){
                            ques.list?.let {
                                for (s in it){
                                    tmp.add(s.id)
                                }
                            }
                        }
                        wrongQuesStatus.basketSet.value = tmp
                    }
                }
        }
    }


    /**
     * 加载错题统计信息
     */
     fun loadStatistics() {
         // Beyond the filter params, the request lists every knowledge id and every chapter id in
         // the current trees, nested ones included, each list joined by ArrayUtils.join.
         val params = buildFilterParams()
         val knowledgeIds = ArrayList<String>()
         val chapterIds = ArrayList<String>()
         collectChapterIds(knowledgeIds, filterStatus.knowledgeList)
         collectChapterIds(chapterIds, filterStatus.chapterList)
         params.put("knowledgeIds", ArrayUtils.join(knowledgeIds.toArray()))
         params.put("chapterIds", ArrayUtils.join(chapterIds.toArray()))
        viewModelScope.launch w@{
                paperService.loadQuesStats(subjectId, params).catch { c ->

                 }.collect { response ->
                     if (response.data != null) {
                         // The data is turned back into JSON and read as an object whose keys are
                         // node ids and whose values are counts. Example: {"12":3,"15":0} gives
                         // node 12 a count of 3, and every other node 0.
                         val json = JsonUtils.toJsonString(response.data) //返回数据的json
                         val json1 = JSONObject(json)
                         val iterator = json1.keys()
                         val countData = HashMap<String,Int>()
                         while(iterator.hasNext()){
                             val expression = iterator.next()
                             countData[expression] = json1.getInt(expression)
                         }
                         // One count map is applied to both trees. A failed request changes no
                         // count, because the catch handler emits nothing.
                         applyWrongCounts(countData, filterStatus.knowledgeList)
                         applyWrongCounts(countData, filterStatus.chapterList)
                     }
                }
        }

    }
    
    /**
     * 加载筛选条件
     */
    fun loadFilter(bankId: Int) {
        // Clears four choices first, so buildFilterParams does not send them while the new filter
        // set is loading. Once the reply arrives, each is taken again from the item the server
        // marks selected.
        filterStatus.selectedTime.value = null
        filterStatus.selectedQuesType.value = null // 试题类型
        filterStatus.selectedClass.value = null // 班级
        filterStatus.selectedScorePercent.value = null // 得分率
        viewModelScope.launch w@{
            paperService.loadAppFilterCombine(bankId.toString(), "12")
                .catch  { c->

                }
                .collect  {data ->
                    val resp = data.data ?: return@collect
                    // Groups flagged inMore go to the "more" list and the rest to the normal list.
                    // Both lists are cleared and refilled in place, so anything holding the lists
                    // sees the new groups.
                    val preFilterList = ArrayList<FilterBean>()
                    val normalFilterList = ArrayList<FilterBean>()
                    for (bean in resp) {
                        if (bean.inMore) {
                            preFilterList.add(bean)
                        } else {
                            normalFilterList.add(bean)
                        }
                    }
                    filterStatus.normalFilterList.clear()
                    filterStatus.normalFilterList.addAll(normalFilterList)
                    filterStatus.moreFilterList.clear()
                    filterStatus.moreFilterList.addAll(preFilterList)
                    // A choice stays null when its group is absent or no item in it is marked
                    // selected.
                    filterStatus.selectedTime.value =  preFilterList.find { it.id == "203" }?.items?.find { it.selected }// 时间
                    // Rebuilt to hold only the "more" groups with id 202. refreshMoreFilter later
                    // keeps these entries in step with moreFilterList.
                    filterStatus.quesTypeList.clear()
                    for (bean in preFilterList) {
                        if (bean.id == "202") {
                            filterStatus.quesTypeList.add(bean)
                    
                        }
               
                    }
                    // Stays null when the response has no filter with id 202 in the "more"
                    // group.
                    filterStatus.selectedQuesType.value =
                        filterStatus.quesTypeList.firstOrNull()?.items?.find { it.selected } // 试题类型
                    // Score rate (204) and class (201) are taken from the normal groups, matching
                    // the keys buildFilterParams renames.
                    filterStatus.selectedScorePercent.value = filterStatus.normalFilterList.find { it.id == "204" }?.items?.find { it.selected }// 得分率
                    filterStatus.selectedClass.value =
                        filterStatus.normalFilterList.find { it.id == "201" }?.items?.find { it.selected } // 班级
                }
        }
    }
    
    /**
     * 加载教材版本信息
     */
    fun loadTextBookVersions(bankId: Int) {
        // Knowledge and chapter choices and the selector title are reset before versions load.
        filterStatus.selectedKnowledge.value = null
        filterStatus.selectedChapter.value = null
        filterStatus.knowledgeChapterTitle.value = "知识点/章节"

            viewModelScope.launch {
                     paperService.loadTextbookVersions(bankId.toString())
                    .catch  { c-> }
                    .collect{ data ->
                        val resp = data.data ?: return@collect
                        // Only a non-empty reply replaces the versions. An empty or failed reply
                        // leaves the earlier version list and chapter tree in place.
                        if (!resp.isEmpty()) {
                            filterStatus.textBookVersionList.clear()
                            filterStatus.textBookVersionList.addAll(resp)

                            // The first version is selected, and its id is passed to loadChapters
                            // as the chapterId parameter, with refresh left null.
                            filterStatus.selectedVersion.value  = filterStatus.textBookVersionList.get(0).id //选中第一个版本
                            val versionId = resp.get(0).id
                            viewModelScope.launch {
                                loadChapters(versionId, null)
                            }
                        }
                    }


        }

    }

    /**
     * 加载章节信息
     */
    fun loadChapters(chapterId: String, refresh:Boolean?) {
        // Sends the current filter params with chapterId added. The reply either becomes one
        // node's children or replaces the whole tree.
        viewModelScope.launch w@{
            val params = buildFilterParams()
            params.put("chapterId",chapterId)
            paperService.loadChapters(subjectId.toString(),params)
                .catch  {d -> }
                .collect{ data ->
                        val resp = data.data ?: return@collect
                        // The reply is treated as children of node chapterId when the tree is
                        // non-empty, its first root's pid differs from chapterId, and refresh is
                        // not true. Otherwise the whole tree is replaced. Example: roots with pid
                        // "v1"; loadChapters("c7", null) attaches under c7, while
                        // loadChapters("v1", null) or any call with refresh true replaces the
                        // tree.
                        if (filterStatus.chapterList.isNotEmpty() && filterStatus.chapterList[0].pid.toString() != chapterId && refresh != true) {

                            val findChapter = findChapterById(chapterId,filterStatus.chapterList)
                            if (findChapter != null) {
                                findChapter.children = resp
                                // Setting children on a nested node leaves the top-level list
                                // untouched. Clearing and re-adding the same roots makes the list
                                // itself change.
                                val tmp = ArrayList<WrongQuesChapterBean>()
                                tmp.addAll(filterStatus.chapterList)
                                filterStatus.chapterList.clear()
                                filterStatus.chapterList.addAll(tmp)
                            }
                            // When no node has the id, the reply is dropped and only logged.
                            Log.e("loadChapters","findChapter = $findChapter")
                        } else {
                            filterStatus.chapterList.clear()
                            filterStatus.chapterList.addAll(resp)
                        }
                    }


        }

    }

    /**
     * Shows the activity's loading dialog only when the context leads to a BaseActivity;
     * pendingState is set either way.
     */
    fun goBack(context: Context) {
        pendingState = 1
        findBaseActivity(context)?.let {
            it.showLoadingDialog()
        }
    }

    fun selectFilter(selectType: String, id: String) {
        // "stage_id" and "subject_id" change the stage and subject tree; any other value is taken
        // as the id of a normal filter group.
        when(selectType) {
            "stage_id" -> {
            // Only the stage whose stageId matches stays selected. A stage that was not selected
            // before gets its first subject chosen and the others cleared. Choosing the current
            // stage again keeps its subject choice.
            val subjects: MutableList<SubjectsBean> = ArrayList()

            subjects.addAll(filterStatus.subjectsList)
            for (subjectsBean in subjects) {
                val stageSelected = subjectsBean.selected
                subjectsBean.selected = subjectsBean.stageId == id
                if (subjectsBean.selected && !stageSelected) {
                    for (subjectBean in subjectsBean.subjects) {
                        subjectBean.selected = false
                    }
                    subjectsBean.subjects.firstOrNull()?.selected = true
                }
            }

            // Re-adds the same objects so the list itself changes after its items were edited in
            // place.
            filterStatus.subjectsList.clear()
            filterStatus.subjectsList.addAll(subjects)
            }
            "subject_id" -> {
            // Only subjects of the currently selected stage change. The one with the matching id
            // becomes selected; if no stage is selected, nothing changes.
            val subjects2: MutableList<SubjectsBean?> = ArrayList()
            subjects2.addAll(filterStatus.subjectsList)
            val subject =
                subjects2.firstOrNull { it?.selected == true }
            subject?.subjects?.forEach {
                it.selected = it.id == id
            }
            filterStatus.subjectsList.clear()
            filterStatus.subjectsList.addAll(subjects2 as MutableList<SubjectsBean>)
            }
        else ->{
            // Nothing happens when the group is missing or the tapped id is already its selected
            // item.
            val listBean = filterStatus.normalFilterList.find { it.id == selectType }
            val i = filterStatus.normalFilterList.indexOf(listBean)
            val selectItem: FilterItemBean? = listBean?.items?.firstOrNull { it.selected }
            if (listBean?.items != null) {
                if (selectItem?.id != id) {
                    // The old choice is cleared before the new one is set, so at most one item in
                    // the group stays selected.
                    val index3 = listBean.items.indexOf(selectItem)
                    if (index3 >= 0) {
                        listBean.items[index3].selected = false
                    }
                    val selectedIndex = listBean.items.indexOf(
                        listBean.items.find { it.id == id }
                    )
                    if (selectedIndex > -1) {
                        listBean.items[selectedIndex].selected = true
                    }

                    // A score-rate pick updates its shared choice here. loadFilter otherwise sets
                    // that choice only from the server's selected flag.
                    if (listBean.id == "204") {
                        filterStatus.selectedScorePercent.value =  listBean.items[selectedIndex]
                    }
                    // For every group but 201, the group's title becomes the chosen item's
                    // placeholder, the open panel closes (-1) and statistics and list reload. A
                    // class pick only moves the selected flags.
                    if (listBean.id != "201") {
                        listBean.name =
                            listBean.items.firstOrNull { it.selected }?.placeholder ?: listBean.name
                       filterStatus.filterExpandIndex.value = -1
                        loadStatistics()
                        reload()
                    }
                    // Items were changed in place, so the group at index i is swapped for a copy
                    // with updateFlag + 1. That gives the list a new element at that index.
                    filterStatus.normalFilterList[i] =
                        filterStatus.normalFilterList[i].copy(updateFlag = filterStatus.normalFilterList[i].updateFlag + 1)
            
                }

            }
         }
        }
    }

    // 确认删除单个试题
    fun confirmDeleteQuestion(context: Context, quesId: String) {
    // The confirm button clears the delete flag and launches the delete; the cancel button does
    // nothing. An exception while building or showing the dialog is reported through CrashReport
    // instead of being thrown.
    try {
        MessageDialog.build(
            DefaultTwoButtonMessageBinder("", "确认要删除该试题?", "取消",{}, "确定", {
                wrongQuesStatus.deleteWrongQuestion.value = false
                viewModelScope.launch {
                    deleteWrongQuestions(quesId)
                }
            }, false)
        )?.show()
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
    }
}

// 删除试题的网络请求
 suspend fun deleteWrongQuestions(quesIds: String) {
    // The reply takes the row out of the list and toasts 删除成功 (WrongQuesDeleteCoroutine).
    basketService.deleteWrongQuestions(quesIds)

}

    // 查看试题详情
fun toggleDetail( item: WrongQuesBean) {
    // Three cases. Without a cached detail and collapsed, the detail is fetched, cached and shown.
    // With a cached detail and collapsed, it is shown. When expanded, it is hidden. The requested
    // width is the top activity's screen width less 60.
    val expanded = wrongQuesStatus.showDetailList.contains(item.id)
    var detail = wrongQuesStatus.detailList.firstOrNull { it.id == item.id }

    if (detail == null && !expanded) {
        // 获取屏幕宽度，减去一些边距（可调整）

        val screenWidth = DensityUtil.getScreenWidth(BaseApplication.getInstance().topActivity) - 60
        // 加载试题详情
        ApiClient.instance.create(QuestionApi::class.java).getQuesDetail(subjectId, item.id, screenWidth)
            .enqueue(object : ApiCallback() {
                override fun onSuccess(result: Any?) {
                    // Removing before adding keeps a single entry for the id, even when two
                    // requests for the same question both succeed.
                    val response = result as RetrofitBaseBean<*>
                    
                    val quesDetailResponse = response.data as QuesDetailResponse?
                    if (quesDetailResponse != null) {
                        // Two constructor arguments are null because the detail response has no
                        // value for them.
                        wrongQuesStatus.detailList.add(
                            QuestionDetail(
                                quesDetailResponse.answerImg,
                                quesDetailResponse.audio,
                                quesDetailResponse.auth,
                                quesDetailResponse.body,
                                quesDetailResponse.childCount,
                                null,
                                quesDetailResponse.id,
                                quesDetailResponse.indexCount,
                                quesDetailResponse.knowledgeInfo,
                                quesDetailResponse.knowledges,
                                quesDetailResponse.parseImg,
                                quesDetailResponse.time,
                                quesDetailResponse.title,
                                null,
                                quesDetailResponse.useCount,

                            )
                        )
                        wrongQuesStatus.showDetailList.remove(item.id)
                        wrongQuesStatus.showDetailList.add(item.id)
                    }
                }

                // A failure leaves the question collapsed and uncached, so the next tap sends the
                // request again.
                override fun onFailure(error: String) {
                }
            })
    } else if (!expanded) {
        wrongQuesStatus.showDetailList.add(item.id)
    } else {
        wrongQuesStatus.showDetailList.remove(item.id)
    }
}

    fun updateBasket(context: Context, item: WrongQuesBean) {
        // The role comes from the roleDoList entry whose bankId equals the current subject, or is
        // 0 when there is none. Roles 6 and 7 get the dialog and the basket is not changed.
        val role = BaseApplication.getInstance().roleDoList.firstOrNull { it.bankId == subjectId }
            ?.let { it.userSourceType } ?: 0
        if (role == 6 || role == 7) {
            // 此类账号显示提示弹框，不添加到试题篮
            val dialog = SingleAccountDialog {}
            ActivityUtils.findFragmentActivity(context)?.let { activity ->
                activity.supportFragmentManager?.let {
                    dialog.show(it, "singleAccountDialog")
                }
            }
            return
        } else {
            // The local basket set decides between DEL_QUES and ADD_QUES. The set is changed only
            // when the flow emits, so a failed request leaves it as it was.
            if (wrongQuesStatus.basketSet.value.contains(item.id)) {
                val body = NewQuestionBasketCenterBody(
                    subjectId, "DEL_QUES",  CodeRegistry.lastUpdateTime, arrayListOf(item.id))
                viewModelScope.launch {
                    basketService.operationQuesBasket(body)
                        .catch { c -> }
                        .collect {
                            // Assigns a new set without the id instead of changing the old set.
                            wrongQuesStatus.basketSet.value = wrongQuesStatus.basketSet.value - item.id
                        }
                }
            } else {
                // The add request describes the question by id, source, type, child count and
                // difficulty, with "CHECK" as its state.
                val diff = Question.DiffBean(item.quesDiff.id, item.quesDiff.name, item.quesDiff.value)
                val request = NewQuestionBasketCenterBody(subjectId, "ADD_QUES",  CodeRegistry.lastUpdateTime,
                    null , arrayListOf(
                         QuesBasketBody(
                            item.id, item.from, "CHECK", null,  item.quesType.id,
                            item.quesType.name, item.quesChildNum,  diff
                        )
                    ))

                viewModelScope.launch {
                    basketService.operationQuesBasket(request)
                        .catch { c -> }
                        .collect {
                            wrongQuesStatus.basketSet.value = wrongQuesStatus.basketSet.value + item.id
                        }
                }
            }
        }
    }






    // The screens read these states under other names.
    var loading: Boolean
        get() = _loading.value
        /**
         * Writes go through setLoading. The JVM name keeps this setter from clashing with that
         * method's signature.
         */
        @JvmName("updateLoading") set(value) = setLoading(value)
    val loggedInState get() = _isLoggedIn
    /**
     * Each read builds a new WrongQuesUiState around the same two shared holders.
     */
    val uiState get() = WrongQuesUiState(wrongQuesStatus, filterStatus)
    fun uiState() = wrongQuesStatus
    val simulationState get() = wrongQuesStatus
    val filterState get() = filterStatus

    /** The batches of similar questions that the last load brought, and the one shown. */
    var similarBatches: List<List<WrongQuesBean>>
        get() = chapters
        set(value) { chapters = value }
    /**
     * Shares storage with pendingState, so goBack's value and this index are one number.
     */
    var similarBatchIndex: Int
        get() = pendingState
        set(value) { pendingState = value }
    val similarRefreshed = mutableStateOf(false)
    /**
     * Both playback indices start at -1, which is outside every list index.
     */
    val lastPlayIndex = mutableStateOf(-1)
    val currentPlayIndex = mutableStateOf(-1)
    val audioCompleted = mutableStateOf(false)

    /** Answers and explanations are shown to a signed-in teacher. */
    val hasPermission: Boolean get() = isLoggedIn
    /**
     * Gives the same answer as hasPermission, which is the login state.
     */
    fun getDetail() = hasPermission

    /**
     * Loads the page pageIndex names: the homework's wrong questions, or those the filters pick.
     * The first page replaces the list, later ones are appended.
     */
    suspend fun loadQuesList() = loadWrongQuesList(this)

    // The chapter selector's taps: the title and the subtitle switch between the chapter tree and the
    // version and textbook grids; a version or a textbook cell is selected when it is the chosen one.
    fun onTitleClick() = ToggleChapterTreeAction(this)()
    /**
     * Title and subtitle taps run the same toggle.
     */
    fun onSubtitleClick() = ToggleChapterTreeAction(this)()
    fun onVersionListClick(bean: CommonFilterBean) = VersionSelectedPredicate(this)(bean)
    fun onTextBookListClick(bean: CommonFilterBean) = TextBookMatcher(this)(bean)

    /**
     * Hands the record's question, not the record, to CollectWrongQuesAction.
     */
    fun addDetails(item: WrongQuesResponseBean) = CollectWrongQuesAction(this, item.question)()

    fun addToBasket(context: Context, quesId: Int, position: Int?) {
        // Finds the record by its question's id. Without a match, nothing happens.
        wrongQuesStatus.quesList.firstOrNull { it.question.id == quesId }?.let { updateBasket(context, it.question) }
    }

    /** A card's tap, with the wrong-book record's id: the record's question opens. */
    fun openDetail(activity: BaseActivity, id: String) {
        // Matches the record id as a string. An unknown id returns without navigating; otherwise
        // the detail page gets the question id and the subject id.
        val quesId = wrongQuesStatus.quesList.firstOrNull { it.id.toString() == id }?.question?.id ?: return
        ARouter.getInstance().build("/paper/QuesDetailActivity")
            .withString("QUESTION_ID", quesId.toString())
            .withInt("subject_id", subjectId)
            .navigation(activity)
    }

    /** A long press asks whether to delete the wrong question. */
    fun onQuesLongClick(activity: BaseActivity, item: WrongQuesResponseBean) =
        confirmDeleteQuestion(activity, item.id.toString())

    fun toLogin(activity: BaseActivity) {
        ARouter.getInstance().build("/login/LoginByMobileActivity").navigation(activity)
    }
    /**
     * This one-argument overload opens the login page, unlike openDetail(activity, id).
     */
    fun openDetail(activity: BaseActivity) = toLogin(activity)

    fun toUpgrade() {
        ARouter.getInstance().build("/common/MemberActivity").navigation()
    }
    /**
     * closeDetail also opens the member page.
     */
    fun closeDetail() = toUpgrade()

    fun errorRecovery(item: WrongQuesResponseBean) = FeedbackNavAction(this, item)()
    /**
     * Wraps a bare question in a response bean, so both overloads reach FeedbackNavAction.
     */
    fun errorRecovery(question: WrongQuesBean) = errorRecovery(WrongQuesResponseBean(question = question))

    fun share(activity: BaseActivity, item: WrongQuesResponseBean) = ShareWrongQuestionAction(item, activity, this)()
    /**
     * Same wrapping as above, passed on to ShareWrongQuestionAction.
     */
    fun share(question: WrongQuesBean, activity: BaseActivity) = share(activity, WrongQuesResponseBean(question = question))

    /** Collects the question into the teacher's own bank. */
    fun collect(activity: BaseActivity, item: WrongQuesResponseBean) {
        // The two collect overloads send the same request and differ only in their result handler.
        val bean = QuesCollectBean(item.question.id, subjectId)
        ApiClient.instance.create(PaperApiService::class.java).collectQuestion(bean).enqueue(CollectResultHandler2(this, bean))
    }
    fun collect(question: WrongQuesBean, activity: BaseActivity) {
        val bean = QuesCollectBean(question.id, subjectId)
        ApiClient.instance.create(PaperApiService::class.java).collectQuestion(bean).enqueue(CollectResultHandler(this, bean))
    }
    val state get() = wrongQuesStatus

    /** Fills the knowledge point's path from its ancestors in [map]. */
    fun fillKnowledgeName(knowledge: KnowledgeBean, map: Map<Int, KnowledgeBean>) = fillKnowledgePath(knowledge, map)

    /** A tap on a "more" filter's item selects it alone in its group; the choice applies on confirm. */
    fun onFilterItemClick(item: FilterItemBean) {
        // Finds the "more" group that contains the item's id. If there is none, nothing happens;
        // otherwise only that item stays selected.
        val group = filterStatus.moreFilterList.firstOrNull { bean -> bean.items.any { it.id == item.id } } ?: return
        group.items.forEach { it.selected = it.id == item.id }
        refreshMoreFilter(group)
    }

    /** A tap on a child of the "more" filter's item [parentId] selects it alone among its siblings. */
    fun onChildFilterClick(parentId: String, child: FilterItemBean) = ApplyParentSelection(this, mutableStateOf(parentId), child)()

    /** Replaces [group] with a copy in the lists that show it, so that they show its new choice. */
    private fun refreshMoreFilter(group: FilterBean) {
        // A copy with updateFlag + 1 replaces the group wherever its id appears in moreFilterList
        // and quesTypeList. Both lists can hold the 202 group that loadFilter added.
        val copy = group.copy(updateFlag = group.updateFlag + 1)
        for (list in listOf(filterStatus.moreFilterList, filterStatus.quesTypeList)) {
            val index = list.indexOfFirst { it.id == group.id }
            if (index >= 0) list[index] = copy
        }
    }

    /** A filter panel's confirm and reset (the class, the stage and subject), as FilterToggleHandler does them. */
    fun confirmFilter() = FilterToggleHandler(this)(false)
    /**
     * Confirm and reset share one handler, which is given false or true.
     */
    fun resetFilter() = FilterToggleHandler(this)(true)

    // The book's home in its class form (WrongQuesContent) names the list's state and steps so.
    val listState get() = wrongQuesStatus
    val isSelectMode: Boolean get() = _isSelectMode.value

    /** The question [index] of the list picked: the students who answered it wrong, and its similar questions. */
    fun selectQues(index: Int) {
        // index must be inside quesList. The student list is replaced, the batch index returns to
        // 0 and similar questions load for that question's id.
        val item = wrongQuesStatus.quesList[index]
        wrongQuesStatus.wrongStudentList.clear()
        wrongQuesStatus.wrongStudentList.addAll(item.wrongStudentList)
        similarBatchIndex = 0
        viewModelScope.launch { loadSimulation(this@WrongQuesViewModel, item.question.id.toString()) }
    }

    fun selectChapter(chapter: WrongQuesChapterBean?) = ChapterSelector(this)(chapter)
    fun selectKnowledge(knowledge: WrongQuesChapterBean) = KnowledgeChapterSelector(this)(knowledge)
    fun loadChapterTree() = ChapterIdHandler(this)(null)
    fun loadKnowledgeTree() = ChapterSelectedHandler(this)(null)
    /**
     * Clears selection flags in both trees without reloading anything.
     */
    fun resetChapter() {
        resetChapterSelection(filterStatus.chapterList)
        resetChapterSelection(filterStatus.knowledgeList)
    }
    /**
     * Confirming a chapter reloads statistics and list with the current params.
     */
    fun confirmChapter() = reload()
    fun openBasket(context: Context) = OpenQuesCartAction(this, context)()
    fun loadData(homeworkId: String?) = FilterInitEffect(homeworkId, this)()
    fun refreshList() = reload()

    /** The new wrong questions' mark: this version shows none, so there is nothing to remember. */
    fun rememberImgNewWrongQues() {}

    /** Shows or hides the similar question [index]'s answer. */
    fun switchShowDetail(context: Context, index: Int) {
        // remove reports whether the index was present, so one call shows a hidden answer or hides
        // a shown one.
        if (!wrongQuesStatus.showDetailList.remove(index)) {
            wrongQuesStatus.showDetailList.add(index)
        }
    }

    fun switchBasket(context: Context, question: WrongQuesBean) = updateBasket(context, question)

    /** The book's deletes go to its subject's bank. */
    private suspend fun BasketRepository.deleteWrongQuestions(quesIds: String) = WrongQuesDeleteCoroutine(quesIds)
}
