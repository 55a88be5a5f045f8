/*
 * Holds the Compose state for a question-bank screen: a paged list of papers and folders
 * (quesStatusAll), a paged list of questions (quesStatus), the filters that narrow the questions
 * (famousFilterStatus), the elite questions and audio playback. The screen calls a refresh or
 * reset method, which clears selections and sets the page back to 1, and then a load method. The
 * load method builds a parameter map, collects a PaperRepository flow in viewModelScope and writes
 * loading, error and list state back into the same status objects. The init block seeds subject,
 * study level and user id from PrefsHelper. selectFilter changes the filter items and then reloads
 * the questions from page 1.
 */
package app.calrario

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaPlayer
import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.api.BasketApi
import app.compose.support.createMutableState
import app.paper.api.PaperApiService
import app.paper.repository.PaperRepository
import app.repository.BasketRepository
import app.util8.PrefsHelper
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.kt.FamousFilterStatus
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.IndividualEliteStatus
import com.callalio.common.bean.kt.CalraRioStatus
import com.callalio.common.bean.kt.CalraRioBean
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.common.bean.kt.UserBankFolderBean
import com.callalio.paper.bean.FilterBean.ItemsBean
import com.callalio.util.BaseUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CalraRioViewModel : ViewModel(){

    private val _folderId = createMutableState(0)
    /**
     * Serves the folder update, paper list, question list and rename calls below.
     */
    val paperRepository = PaperRepository(
        ApiClient.instance.create(PaperApiService::class.java))
    private val basketRepository = BasketRepository(
        ApiClient.instance.create(BasketApi::class.java))
    private val _paperList = mutableStateListOf<ItemsBean>()
    private val _sortKey = createMutableState("0")
    /**
     * Goes into the paper request as "keyword" only when it is not empty.
     */
    private val _keyword = createMutableState("")
    /**
     * Goes into the question request as "quesStem" only when it is not empty.
     */
    private val _quesStem = createMutableState("")

    private val _userId = createMutableState("")
    /**
     * The -1 values are placeholders; init replaces both with the stored preference values.
     */
    private val _subjectId = createMutableState(-1)
    private val _studyLevelId = createMutableState(-1)

    /**
     * getFolderIdLive hands out this state object itself, so callers read and write it directly.
     */
    private val _folderIdLive = createMutableState(0)
    /**
     * The getters return the same status object every time, and the methods below mutate its inner
     * states rather than replace it. This one drives the paper and folder list.
     */
    private val _quesStatusAll = createMutableState(CalraRioStatus())
    /**
     * Drives the question list, its paging, its selection and the audio controller.
     */
    private val _quesStatus = createMutableState(CalraRioStatus())
    // 精练题相关状态
    private val _eliteStatus = createMutableState(IndividualEliteStatus())

    // 题库树加载状态
    private val _treeLoading = createMutableState(false)

    //登录状态
    private val _isLoggedIn = createMutableState(PrefsHelper.getBoolean2("LOGGED_IN",false))

    /**
     * loadQuesList keeps at most one of these three ids non-empty. When several are passed, the
     * later checks clear the earlier ones in state, but all of them still go into that request.
     */
    private val _chapterId = createMutableState("")
    private val _knowledgeId = createMutableState("")
    private val _customTreeId = createMutableState("")


    /**
     * selectFilter writes the chosen items here, and loadQuesList reads the chosen type and
     * difficulty from it.
     */
    private val _famousFilterStatus = createMutableState(FamousFilterStatus())

    /**
     * Exposes _paperList as a mutable list. It is separate from quesStatusAll.paperList, which is
     * the list loadPaperList fills.
     */
    val paperList:MutableList<ItemsBean>
        get() = _paperList
    val sortKey: MutableState<String>
        get() = _sortKey
    val subjectId: MutableState<Int>
        get() = _subjectId
    val paperSelected: MutableState<Boolean>
        get() = _paperSelected
    val userId: MutableState<String>
        get() = _userId
    val keyword: MutableState<String>
        get() = _keyword
    val quesStem: MutableState<String>
        get() = _quesStem
    private val _quesList = mutableStateListOf<Any>()
    // The filter popup's items (FilterPopup fills it with the filter it shows).
    val quesList: MutableList<Any> get() = _quesList

    /**
     * Runs once per ViewModel instance. The user id is stored encrypted and is decrypted through
     * BaseUtil.strDecrypt before use.
     */
    init {
        _subjectId.value = PrefsHelper.getInt2("SUBJECT_ID")
        _studyLevelId.value = PrefsHelper.getInt2("STUDY_LEVEL_ID")
        val userIdString = PrefsHelper.getString2("USER_ID_STRING")
        _userId.value = BaseUtil.strDecrypt(userIdString)
    }

    fun getStudyLevelIdValue(): Int {
        return _studyLevelId.value
    }
    fun getCustomTreeId(): String {
        return _customTreeId.value
    }
    fun getSubjectIdValue(): Int {
        return _subjectId.value
    }

    /**
     * A state list, so adding or replacing an element triggers recomposition in the screens that
     * read it.
     */
    val filterBeans = mutableStateListOf<FilterBean>()

    /**
     * The filter group ids below are compared with FilterBean.id in selectFilter to decide which
     * selected slot in famousFilterStatus takes the clicked item.
     */
    private var _timeFilterId = "1"

    private var _orderByFilterId = "5"

    private var _gradeFilterId = "6"

    private var _typesFilterId = "7"

    private var _diffFilterId = "4"

    // The filter groups' ids, as the filter's load reads them.
    val orderById get() = _orderByFilterId
    val gradeId get() = _gradeFilterId
    val timeId get() = _timeFilterId
    val typeId get() = _typesFilterId
    val diffId get() = _diffFilterId


    private val _quesSelectAll = createMutableState(false)

    private val _paperSelected = createMutableState(false)

    private val _quesSelected = createMutableState(false)

    private val _paperSelectAll = createMutableState(false)

    private val _loadingMore = createMutableState(false)

    /**
     * Set back to 0 after a folder is created or renamed.
     */
    private val _refreshKey = createMutableState(0)

    private val _refresh = createMutableState(false)

    // Set 200 ms after papers or folders were taken out of the bank.
    val _moveRequestComplete = createMutableState(false)

    // The question list is in its select-to-delete mode.
    val isEdit = createMutableState(false)

    // What the name dialog renames.
    val renameTypeState = createMutableState(0)

    // The question to move and the node of the user's tree it goes under.
    val quesId = createMutableState(0)
    /** The position of the paper or folder being renamed. */
    val renameIndex = createMutableState(0)
    val treeId = createMutableState("")

    /** The page [page] of the questions again (after one is taken out of the collection). */
    fun applyIndex(page: Int?) = loadMoreQuesList(page)

    fun setRefresh(value: Boolean) {
        _refresh.value = value
    }


    /**
     * The BaseActivity check has to come first, because an activity is itself a ContextWrapper and
     * reversing the order would unwrap past it. The method recurses through baseContext and
     * returns null when the chain ends in a context that is not a wrapper.
     */
    fun findBaseActivity(context: Context): BaseActivity? {
        return when (context) {
            is BaseActivity -> context
            is ContextWrapper -> findBaseActivity(context.baseContext)
            else -> null
        }
    }


    fun getEliteStatus(): IndividualEliteStatus {
        return _eliteStatus.value
    }

    val chapterId: String
        get() = _chapterId.value


    val knowledgeId: String
        get() = _knowledgeId.value

    fun isLoggedIn(): Boolean {
        return _isLoggedIn.value
    }

    val famousFilterStatus: FamousFilterStatus
        get() = _famousFilterStatus.value

    private val _quesStatusAllSelected = createMutableState(false)


    val quesStatus: CalraRioStatus
        get() = _quesStatus.value

    /** The states and the tree id as properties and getters both, as the collection page reads them. */
    @JvmName("quesStatusOf")
    fun getQuesStatus(): CalraRioStatus = quesStatus
    /**
     * Without the JvmName, this property's getter and getEliteStatus() would compile to the same
     * JVM signature and clash.
     */
    @get:JvmName("eliteStatusOf")
    val eliteStatus: IndividualEliteStatus get() = getEliteStatus()
    /**
     * Renamed on the JVM for the same reason, so it does not clash with getCustomTreeId().
     */
    @get:JvmName("customTreeIdOf")
    val customTreeId: String get() = getCustomTreeId()

    val quesStatusAll: CalraRioStatus
        get() = _quesStatusAll.value



    /**
     * 添加或更新文件夹
     */
    fun addOrUpdateFolder(paperId: Int, newFolderName: String) {
        // A paperId above 0 is sent as the folder's id, which renames that folder. Zero or less
        // sends a null id, which creates a new folder. Either way the folder gets the current
        // subject id.
        val bean = UserBankFolderBean(if (paperId>0) paperId else null ,
            newFolderName,
            getSubjectIdValue()
        )
        // The catch block is empty, so a failed request ends the flow with no toast and no change
        // to the list.
        viewModelScope.launch {
            paperRepository.updateUserBankFolder(bean)
                .catch { e ->
                }.collect { response ->
                    if (response.code == "0"){
                        // A paperId of 0 gets the new-folder message; any other paperId gets the
                        // rename message.
                        quesStatusAll.successToastWithIcon.value =  if (paperId==0) "新建文件夹成功" else "重命名文件夹成功"
                        if (paperId>0){
                            // 遍历paperList 找到id=paperId的元素，将其name改为newFolderName

                            val paper = quesStatusAll.paperList.firstOrNull{it.id == paperId}
                            // Changes the matching item in place without reloading. Nothing
                            // happens if the folder is not in the list.
                            paper?.name = newFolderName
                         }else {
                             // Handler() binds to the looper of the thread that is collecting.
                             // After one second, refreshPaperList(null) reloads page 1 with no
                             // folder filter so the new folder shows up.
                             Handler().postDelayed({ refreshPaperList(null) },1000)
                        }
                        _refreshKey.value = 0
                    }

                }
        }
    }

    fun setChapterId(value: String) {
        _chapterId.value = value
    }

    fun setKnowledgeId(value: String) {
        _knowledgeId.value = value
    }

    /**
     * 选择自定义题库树节点
     */
    fun setCustomTreeId(value: String) {
        _customTreeId.value = value
    }

    fun setQuesStatusAllSelected(value: Boolean) {
        _quesStatusAllSelected.value = value
    }


    fun isPaperSelectAll(): Boolean{
        return _paperSelectAll.value
    }

    /**
     * 设置题库树加载状态
     */
    fun setTreeLoading(value: Boolean) {
        _treeLoading.value = value
    }

    fun isSelectedAll(): Boolean{
        return _quesSelectAll.value
    }
    fun isPaperSelected(): Boolean{
        return _paperSelected.value
    }
    fun getFolderIdLive(): MutableState<Int> {
        return _folderIdLive
    }

    fun isQuesSelected(): Boolean{
        return _quesSelected.value
    }
    fun isQuesStatusAllSelected(): Boolean{
        return _quesStatusAllSelected.value
    }
    fun isTreeLoading(): Boolean{
        return _treeLoading.value
    }
    fun isLoadingMore(): Boolean{
        return _loadingMore.value
    }

    /**
     * Starting index 2 when playingIndex is -1 resets the player, loads quesList[2].resource.audio
     * and calls prepareAsync, with progress and duration both at 0. That path never calls start.
     * Playing the index that is already current calls start instead.
     */
    fun updateAudioPlayback(index: Int, isPlaying: Boolean, mediaPlayer: MediaPlayer) {
        var duration = quesStatus.audioControllerStatus.value.duration
        var progress = quesStatus.audioControllerStatus.value.progress
        if (isPlaying) {
            // 如果当前播放的题目 -1 或者非本条音频
            if (quesStatus.playingIndex.value != index) {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(quesStatus.quesList[index].resource.audio)
                mediaPlayer.prepareAsync()
                progress = 0
                duration = 0
            } else {
                mediaPlayer.start()
            }
            // Stop does not clear playingIndex, so the next play of the same index resumes with
            // start instead of reloading the source.
            quesStatus.playingIndex.value = index
        } else {
            mediaPlayer.pause()
        }
        // Copies the controller status with the new playing flag. Progress and duration keep their
        // earlier values unless a new source was just loaded.
        quesStatus.audioControllerStatus.value = quesStatus.audioControllerStatus.value.copy(isPlaying, progress, duration)
    }

    /**
     * 刷新试卷列表 首次加载和刷新都走这里
     */
    fun refreshPaperList(folderId: Int?) {
        // The paper page must be set to 1 before loadPaperList runs, because with a null pageIndex
        // the collector clears the list only when the page is 1.
        quesStatusAll.selectedPaperList.clear()
        setPaperSelectAll(false)
        quesStatusAll.isLoading.value = true
        quesStatusAll.pageIndex.value = 1
        quesStatusAll.loadingMore.value = true
        loadPaperList(folderId,null)
    }
    fun setPaperSelectAll(value: Boolean) {
        _paperSelectAll.value = value
    }
    fun setQuesSelectAll(value: Boolean) {
        _quesSelectAll.value = value
    }

    /**
     * 刷新精练题列表
     */
    fun refreshQuesList(){
        // Resets the elite list to page 1 before the load is started inside viewModelScope.
        getEliteStatus().isLoading.value = true
        getEliteStatus().pageIndex.value = 1
        viewModelScope.launch {
            EliteListLoadCoroutine(
                this@CalraRioViewModel
            )
        }
    }
    fun resetAndLoadQues(chapters: String?, knowledges: String?,customTreeId: String?) {
        // Clears the selection and sets the page to 1. With a null last argument, loadQuesList
        // then replaces the question list instead of appending to it.
        quesStatus.selectedQuesList.clear()
        setQuesSelectAll(false)
        quesStatus.isLoading.value = true
        quesStatus.pageIndex.value = 1
        loadQuesList(chapters,knowledges, customTreeId,null)
    }

    /**
     * 为题目中的某一个选择过滤器
     */
    fun selectFilter(selectType: String, selectId: String, selectName: String?) {
        // 如果点击的是类型分组 就不执行下面的
        if (selectType != "type_group_id"){
            // 获取id为selectType的filterBean
            val filterBean = famousFilterStatus.normalFilterList.firstOrNull { it.id == selectType }
            // Gives -1 when no group has the selectType id. In that case filterBean is null and
            // the method does nothing more.
            val index = famousFilterStatus.normalFilterList.indexOf(filterBean)
            // 获取filterBean的items，如果items中的有selected为true的元素的话，将这个元素取出 否则为null
            val items = filterBean?.items
            val selectedItem = items?.firstOrNull { it.selected }
            if (!selectName.isNullOrEmpty() && filterBean != null) {
                filterBean.name = selectName
            }
            // 如果存在没有子项的选择元素，将其selected改为false
            if (filterBean != null) {
                if (items != null) {
                    // The previously selected item is deselected only when it has no children. An
                    // item with children stays selected.
                    items.indexOf(selectedItem).takeIf { it >= 0 }
                        ?.let {
                            items.indexOf(selectedItem).takeIf { it >= 0 }?.let {
                                if (selectedItem?.children.isNullOrEmpty()) {
                                    items[it].selected = false
                                }
                            }
                        }
                    // In the type group, when struct is 1, selectId is searched both among
                    // top-level items without children and among the children of the other items.
                    // The match becomes selectedTypes, which loadQuesList sends as quesType.
                    if (filterBean.id == _typesFilterId && filterBean.struct == 1) {
                        // 遍历items获取其他选择的数据
                        items.forEach { item ->
                            if (item.children.isNullOrEmpty()) {
                                if (item.id == selectId) {
                                    famousFilterStatus.selectedTypes.value = item
                                }
                            } else {
                                item.children!!.forEach { child ->
                                    if (child.id == selectId) {
                                        famousFilterStatus.selectedTypes.value = child
                                    }
                                }
                            }
                        }
                    }

                    // Only top-level items are marked selected. A child picked above changes
                    // selectedTypes but no selected flag.
                    val newSelectedItem = items.firstOrNull { it.id == selectId }
                    // 查询到该id的元素index，如果存在，将其selected改为true
                    items.indexOf(newSelectedItem).takeIf { it > -1 }?.let {
                        items[items.indexOf(newSelectedItem)].selected = true
                    }
                    if (filterBean.id == _timeFilterId) {
                        famousFilterStatus.selectedTime.value = items[items.indexOf(newSelectedItem)]
                    }
                    if (filterBean.id == _orderByFilterId) {
                        famousFilterStatus.selectedOrderBy.value = items[items.indexOf(newSelectedItem)]
                    }
                    if (filterBean.id == _gradeFilterId) {
                        famousFilterStatus.selectedGrade.value = items[items.indexOf(newSelectedItem)]
                    }
                    if (filterBean.id == _diffFilterId) {
                        famousFilterStatus.selectedDiff.value = items[items.indexOf(newSelectedItem)]
                    }

                    if (selectName.isNullOrEmpty()) {
                        // With no name given, the group label becomes the placeholder of the
                        // selected item. If no item is selected, the label stays as it was.
                        filterBean.name = items.find { it.selected }?.placeholder ?: filterBean.name
                    }else{
                        filterBean.name = selectName
                    }

                    // Setting -1 collapses whichever filter group was expanded.
                    famousFilterStatus.filterExpandIndex.value = -1


                    // The other changes only mutate objects inside the list. Setting a copy whose
                    // updateFlag is one higher puts a new element at that index, so the list
                    // registers the change.
                    famousFilterStatus.normalFilterList[index] = famousFilterStatus.normalFilterList[index].copy(updateFlag = famousFilterStatus.normalFilterList[index].updateFlag + 1)



                    // Any filter change reloads the questions from page 1, keeping the current
                    // chapter, knowledge or custom tree.
                    resetAndLoadQues(chapterId, knowledgeId, getCustomTreeId())
                }
            }
        }

    }

    /**
     * 加载更多题目列表方法
     */
    fun loadMoreQuesList(folderId: Int?){
        // The request page comes from quesStatus.pageIndex, and this method does not advance it.
        // The folderId argument is passed on to loadQuesList as the page from which cached
        // questions are cut.
        quesStatus.loadingMore.value = true
        loadQuesList(chapterId, knowledgeId, getCustomTreeId(),folderId)
    }

    /**
     * 加载更多试卷列表方法
     */
    fun loadMorePaperList(pageIndex: Int?){
        // Marks paging in progress, then loads with no folder parameter. A non-null pageIndex
        // replaces that page and everything after it.
        quesStatusAll.loadingMore.value = true
        loadPaperList(null,pageIndex)
    }

/**
 * 查询列表
 * */
    fun loadPaperList(
        selectRefreshFolderId: Int?,
        pageIndex: Int?,
    ){
        // Set before the coroutine starts, so the screen shows loading at once.
        quesStatusAll.isLoading.value = true
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            // 如果指定了页码
            if(pageIndex != null){
                // An explicit page overrides the page stored in quesStatusAll.
                params["pageIndex"] = pageIndex
            }else{
                params["pageIndex"] = quesStatusAll.pageIndex.value
            }
            // The page size of 10 matches the division by 10 that maps a list index to its page
            // during trimming.
            params["pageSize"] = 10
            params["subjectId"] = getSubjectIdValue()
            if (selectRefreshFolderId!=null)
                params["folderId"] = selectRefreshFolderId
            if (_keyword.value.isNotEmpty())
                params["keyword"] = _keyword.value
            // Always sent, unlike folderId and keyword.
            params["sourceType"]= quesStatusAll.sourceType.value
            paperRepository.loadIndividualPaperList(params)
                .catch { e ->
                    e.printStackTrace()
                    quesStatusAll.isLoading.value = false
                    quesStatusAll.loadingMore.value = false
                    quesStatusAll.dataError.value = e.message ?: ""
                }
                .collect { response ->
                    if (response.code != "0") {
                        quesStatusAll.isLoading.value = false
                        quesStatusAll.loadingMore.value = false
                        quesStatusAll.dataError.value = response.msg ?: ""
                    }else{
                        quesStatusAll.dataError.value = ""
                        quesStatusAll.isLoading.value = false
                        quesStatusAll.loadingMore.value = false
                        val testPaperListBean = response.data
                        // Changes finished only when the response carries a value.
                        testPaperListBean?.finished?.let { quesStatusAll.finished.value = it }
                        if (testPaperListBean != null){
                            quesStatusAll.newestPaperListBean.value = testPaperListBean
                            // 如果指定了页码 移除该页及之后的元素 再加入新数据
                            if(pageIndex != null){

                                // Item indices 0 to 9 belong to page 1 and 10 to 19 to page 2.
                                // Reloading page 2 over 25 items removes indices 10 to 24, keeps
                                // the first 10 and then appends the new page.
                                quesStatusAll.paperList.apply {
                                    val iterator = iterator()
                                    while (iterator.hasNext()) {
                                        val item = iterator.next()
                                        val itemIndex = quesStatusAll.paperList.indexOf(item)
                                        val page = ((itemIndex + 10) / 10).toString().substringBefore(".")
                                        val haveRefreshAllCondition = page.toInt()>=pageIndex
                                        if (haveRefreshAllCondition)
                                            iterator.remove()
                                    }

                                }
                                quesStatusAll.paperList.addAll(testPaperListBean.list)
                            }else{
                                // Page 1 replaces the whole list, and later pages append to it.
                                if (quesStatusAll.pageIndex.value == 1){
                                    quesStatusAll.paperList.clear()
                                    quesStatusAll.paperList.addAll(testPaperListBean.list)
                                }else{
                                    quesStatusAll.paperList.addAll(testPaperListBean.list)
                                }
                                // Select-all is on when the two sizes match, which includes an
                                // empty list with nothing selected (0 == 0). It is only updated
                                // outside the page-replacement path.
                                setPaperSelectAll(quesStatusAll.paperList.size == quesStatusAll.selectedPaperList.size)
                            }
                        }
                    }
                }
        }
    }

    /**
     * 加载题目列表
     */
    fun loadQuesList(chapters: String?, knowledges: String?,customTreeId: String?, folderId: Int?) {
        viewModelScope.launch {
            val currentParams = hashMapOf<String, Any>()
            // The selected type and difficulty items set by selectFilter become the quesType and
            // quesDiff strings. A null selection leaves that key out.
            val selectedTypesId = famousFilterStatus.selectedTypes.value?.id
            val selectedDiffId = famousFilterStatus.selectedDiff.value?.id

            selectedTypesId?.let {
                currentParams["quesType"] = "$it"
            }
            selectedDiffId?.let {
                currentParams["quesDiff"] = "$it"
            }

            currentParams["pageIndex"] = quesStatus.pageIndex.value
            currentParams["pageSize"] = 10
            currentParams["subjectId"] = getSubjectIdValue()

            // If several of the three ids are given, the later checks reset the earlier ones in
            // state, and customTree wins.
            if(!chapters.isNullOrEmpty()){
                setChapterId(chapters)
                setKnowledgeId("")
                setCustomTreeId("")
                currentParams["chapters"] = chapters
            }

            if(!knowledges.isNullOrEmpty()){
                setChapterId("")
                setCustomTreeId("")
                setKnowledgeId(knowledges)
                currentParams["knowledges"] = knowledges
            }

            if (!customTreeId.isNullOrEmpty()){
                setKnowledgeId("")
                setChapterId("")
                setCustomTreeId(customTreeId)
                currentParams["customTree"] = customTreeId
            }


            if (_quesStem.value.isNotEmpty())
                currentParams["quesStem"] = _quesStem.value

            paperRepository.loadCalraRioList(currentParams)
                .catch { e ->
                    e.printStackTrace()
                    quesStatus.isLoading.value = false
                    quesStatus.loadingMore.value = false
                    quesStatus.dataError.value = e.message ?: ""
                }
                .collect { response ->
                    if (response.code != "0") {
                        quesStatus.isLoading.value = false
                        quesStatus.loadingMore.value = false
                        quesStatus.dataError.value = response.msg ?: ""
                    }else{
                        quesStatus.dataError.value = ""
                        quesStatus.isLoading.value = false
                        quesStatus.loadingMore.value = false
                        val quesListBean = response.data
                        if (quesListBean != null) {
                            quesStatus.newestQuesListBean.value = quesListBean
                            // 如果folderId 不为空 移除该页及之后的元素 再加入新数据
                            if(folderId!= null){
                                // folderId acts as a page number here. A value of 3 keeps indices
                                // 0 to 19 and removes the rest before the new page is appended.
                                quesStatus.quesList.apply {
                                    val iterator = iterator()
                                    while (iterator.hasNext()) {
                                        val item = iterator.next()
                                        val itemIndex = quesStatus.quesList.indexOf(item)
                                        val page = ((itemIndex + 10) / 10).toString().substringBefore(".")
                                        val haveRefreshAllCondition = page.toInt()>=folderId
                                        if (haveRefreshAllCondition)
                                            iterator.remove()
                                    }
                                }
                                quesStatus.quesList.addAll(quesListBean.list)
                            }else{
                                if (quesStatus.pageIndex.value == 1){
                                    quesStatus.quesList.clear()
                                    quesStatus.quesList.addAll(quesListBean.list)
                                }else{
                                    quesStatus.quesList.addAll(quesListBean.list)
                                }
                                // Select-all becomes true when the selected count equals the
                                // question count, and that includes two empty lists.
                                setQuesSelectAll(quesStatus.selectedQuesList.size == quesStatus.quesList.size)
                            }

                        }
                    }

                }
        }
    }



    /**
     * The paper id is sent as a string. A failed request is swallowed by the empty catch. On
     * success the list item is renamed in place, with no reload.
     */
    fun renamePaper(paperId: Int, newName: String) {
        viewModelScope.launch {
            paperRepository.renamePaper(paperId.toString(), newName)
                .catch { e ->
                }
                .collect { result ->
                    if (result.code == "0") {
                        quesStatusAll.successToastWithIcon.value = "重命名试卷成功"
                        // 重命名成功，更新列表中的试卷名称
                        val paper = quesStatusAll.paperList.firstOrNull { it.id == paperId }
                        paper?.name = newName
                    }
                }

        }
    }
}
