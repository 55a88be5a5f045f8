/*
 * Keeps the checked state of a chapter picker that works in three modes: chapters, a
 * knowledge-point list and a custom tree. It loads textbooks and chapters from the repository as
 * flows collected in viewModelScope. Chapters arrive as a flat list, and buildTree links them into
 * a tree through parentNode and level. Checking then spreads down through updateCheckedList and up
 * through updateParentSelection. updateSelected and updateSelectedState set each node's selected
 * flag from the checked lists. refreshCheckedChapters gathers the topmost checked nodes of the
 * active mode into the internal checkedChapterList.
 */
package app.calrario

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.compose.support.createMutableState
import app.paper.api.PaperService
import app.paper.repository.PaperRepository
import app.snapshot.StateList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import app.text.StringUtils
import app.util8.PrefsHelper
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.util.BaseUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class IndividualChapterViewModel : ViewModel() {
    val repository: PaperRepository =
        PaperRepository(ApiClient.getInstance().getService(PaperService::class.java))
    private val _chapterState: MutableState<IndividualChapterStatus> =
        createMutableState<IndividualChapterStatus>(IndividualChapterStatus())
    private val _versionState: MutableState<IndividualKnowledgeStatus> =
        createMutableState<IndividualKnowledgeStatus>(IndividualKnowledgeStatus())
    private val _textbookState: MutableState<IndividualDefinedTreeStatus> =
        createMutableState<IndividualDefinedTreeStatus>(IndividualDefinedTreeStatus())
    private var _orderType: MutableState<Int> = createMutableState<Int>(0)

    // 0：章节  1：知识点  其他：自定义知识树
    private val mode: MutableState<Int> =
        createMutableState(1)
    private val chapterTitle: MutableState<String> = createMutableState<String>("")
    /**
     * Read from preferences once, at construction; refreshChapters uses it as its default subject
     * through subjectId1.
     */
    private val subjectId: MutableState<Int> = createMutableState(PrefsHelper.getInt2("SUBJECT_ID"))
    val userId: String = BaseUtil.strDecrypt(PrefsHelper.getString("USER_ID_STRING"))
    private val _showWaterMark: MutableState<Boolean> = createMutableState<Boolean>(false)
    private val _loading: MutableState<Boolean> = createMutableState<Boolean>(false)
    /**
     * Filled only by refreshCheckedChapters and the collect functions, and holds only the topmost
     * checked nodes of a branch; it is separate from chapterState.checkedChapterList.
     */
    private val checkedChapterList =
        StateList<ChapterBean>()
    /**
     * Stays true until loadTextbooks handles its first non-empty response; that first pass alone
     * restores the stored textbook selection and applies waitList.
     */
    var hasInit: Boolean = true
    // The chapter picker is open; the knowledge points are loading; the point in focus.
    var isSelectorOpen = false
    /**
     * Exposes the loading flag itself, so setLoading changes this value.
     */
    val isEditable: MutableState<Boolean> get() = _loading
    val focusedChapter: MutableState<ChapterBean?> get() = _currentKnowledge
    /**
     * Chapters whose checked state loadTextbooks toggles on the first pass when chapterList is
     * already filled.
     */
    val waitList: ArrayList<ChapterBean> = ArrayList<ChapterBean>()
    private var _currentKnowledge: MutableState<ChapterBean?> = createMutableState(null)
    private var _currentChapter: MutableState<ChapterBean?> = createMutableState(null)
    private var _waitVersion: MutableState<Any?> = createMutableState(null)
    private val _textBookLoading: MutableState<Boolean> = createMutableState<Boolean>(false)
    // The chapter picked (chapter mode) and the version picked and not yet applied, as the picker's pieces name them.
    val selectedChapter: MutableState<ChapterBean?> get() = _currentChapter
    val pendingVersion: MutableState<Any?> get() = _waitVersion


    val textbookState: IndividualDefinedTreeStatus
        get() {
            val value: IndividualDefinedTreeStatus by _textbookState
            return value
        }

    /**
     * Checks every node on a level before descending, so a shallower match wins over a deeper one;
     * returns null when no node in the tree has the id.
     */
    fun findChapterById(nodes: List<ChapterBean>, id: String?): ChapterBean? {
        val match: ChapterBean? = nodes.find { it.id == id }
        if (match != null) return match

        for (node: ChapterBean in nodes) {
            val found: ChapterBean? = findChapterById(node.children, id)
            if (found != null) return found
        }
        return null
    }

    /**
     * Clears only the selected flags through the whole subtree; no checked list is changed.
     */
    fun unselectAll(list: List<ChapterBean>) {
        for (n: ChapterBean in list) {
            n.selected = false
            unselectAll(n.children)
        }
    }

    val chapterState: IndividualChapterStatus
        get() {
            val value: IndividualChapterStatus by _chapterState
            return value
        }
    val mode1: Int
        get() {
            val value: Int by mode
            return value
        }
    val selectedTitle: String
        get() {
            val value: String by chapterTitle
            return value
        }

    val versionState: IndividualKnowledgeStatus
        get() {
            val value: IndividualKnowledgeStatus by _versionState
            return value
        }


    /**
     * A node found in the checked list is marked selected and its children are not visited.
     * Otherwise it is selected only if some descendant is checked. Every child is visited, so
     * later siblings are refreshed as well.
     */
    fun updateSelected(node: ChapterBean): Boolean {
        // Matching is by id, so a different instance with the same id still counts as checked.
        val direct: ChapterBean? =
            chapterState.checkedChapterList.find { it.id == node.id }
        if (direct == null) {
            val anyChild =
                node.children.map { child -> updateSelected(child) }.any { it }
            node.selected = anyChild
            return anyChild
        } else {
            node.selected = true
            return true
        }
    }

    private val subjectId1: Int
        get() {
            val value: Int by subjectId
            return value
        }


    /**
     * Stops descending at a match, so if a parent and its child are both checked, only the parent
     * is added.
     */
    fun collectChecked(node: ChapterBean) {
        val direct: ChapterBean? =
            chapterState.checkedChapterList.find { it.id == node.id }

        if (direct != null) {
            checkedChapterList.add(node)
        } else {
            for (child: ChapterBean in node.children) {
                collectChecked(child)
            }
        }
    }

    /**
     * Removes the chapter by id and re-adds this instance when mode is true, then repeats this for
     * the whole subtree; false unchecks the subtree, and true replaces stale same-id entries.
     */
    fun updateCheckedList(
        checkedList: MutableList<ChapterBean>,
        chapter: ChapterBean,
        mode: Boolean
    ) {
        val index: Int = checkedList.indexOfFirst { it.id == chapter.id }
        // indexOfFirst gives -1 when the id is absent, and this guard skips the removal then; only
        // the first entry with that id is removed.
        if (checkedList.size > index && index >= 0) {
            checkedList.removeAt(index = index)
        }
        if (mode) {
            checkedList.add(element = chapter)
        }
        for (child: ChapterBean in chapter.children) {
            updateCheckedList(checkedList = checkedList, chapter = child, mode = mode)
        }
    }

    /**
     * 统计自定义知识树中已选的知识点列表
     */
    fun collectFromTextbook(node: ChapterBean) {
        val direct: ChapterBean? =
            textbookState.checkedDefinedTreeList.find { it.id == node.id }

        if (direct != null) {
            checkedChapterList.add(node)
        } else {
            for (child: ChapterBean in node.children) {
                collectFromTextbook(child)
            }
        }
    }

    /**
     * Same rule as updateSelected, but against the list passed in; a null list matches nothing, so
     * the whole subtree ends up unselected.
     */
    fun updateSelectedState(
        node: ChapterBean,
        checkedChapterList: MutableList<ChapterBean>?
    ): Boolean {
        val direct: ChapterBean? = checkedChapterList?.find { it.id == node.id }
        if (direct == null) {
            val anyChild = node.children.map { child -> updateSelectedState(child, checkedChapterList) }.any { it }
            node.selected = anyChild
            return anyChild
        } else {
            node.selected = true
            return true
        }
    }


    /**
     * 统计知识点列表中已选的知识点
     */
    fun collectFromVersion(node: ChapterBean) {
        val direct: ChapterBean? =
            versionState.checkedKnowledgeList.find { it.id == node.id }

        if (direct != null) {
            checkedChapterList.add(node)
        } else {
            for (child: ChapterBean in node.children) {
                collectFromVersion(child)
            }
        }
    }


    /**
     * 按 pid 把平铺的列表挂到父节点下，返回不属于该父节点的其余节点
     */
    fun buildTree(nodes: List<ChapterBean>, parent: ChapterBean): List<ChapterBean> {
        val children: List<ChapterBean> =
            nodes.filter { it.pid == parent.id }
        val rest: List<ChapterBean> =
            nodes.filterNot { it.pid == parent.id }

        for (child: ChapterBean in children) {
            child.parentNode = parent
            child.level = parent.level + 1
            // Each attached child gets a new empty children list, so any children it held before
            // are dropped.
            child.children = ArrayList<ChapterBean>()
            parent.children.add(child)
            buildTree(rest, child)
        }

        return rest
    }

    /**
     * Walks up from node toward the root. When mode is false, the node is removed by id. When
     * true, the node is checked only if every child's id is in the list, and a node with no
     * children passes at once. The result of each step becomes mode for the next parent up.
     */
    fun updateParentSelection(
        checkedList: MutableList<ChapterBean>,
        node: ChapterBean,
        mode: Boolean
    ) {
        if (!mode) {
            val index: Int = checkedList.indexOfFirst { it.id == node.id }
            if (checkedList.size > index && index >= 0) {
                checkedList.removeAt(index = index)
            }
        } else {
            // Example: parent P has children X and Y, with only X checked, so P is not added; mode
            // false then goes up and removes the grandparent.
            val allChecked = node.children.all { child -> checkedList.any { it.id == child.id } }
            if (allChecked) {
                val index: Int = checkedList.indexOfFirst { it.id == node.id }
                if (checkedList.size > index && index >= 0) {
                    checkedList.removeAt(index = index)
                }
                checkedList.add(element = node)
            }
        }
        val isNextChecked: Boolean = checkedList.any { it.id == node.id }
        if (node.parentNode != null) {
            updateParentSelection(checkedList = checkedList, node = node.parentNode!!, mode = isNextChecked)
        }
    }


    var textbookLoading: Boolean
        get() {
            val value: Boolean by _textBookLoading
            return value
        }
        /**
         * The setter forwards to setTextbookLoading, and JvmName keeps its JVM name from clashing
         * with that function.
         */
        @JvmName("updateTextbookLoading") set(value) = setTextbookLoading(value)

    /**
     * Picking an unchecked chapter makes it the only checked entry and the title. Picking a
     * checked one leaves it in the list, but its ancestors are walked with mode false and removed.
     */
    fun onChapterSelected(chapter: ChapterBean) {
        val exist: ChapterBean? = chapterState.checkedChapterList.find { it.id == chapter.id }
        if (exist == null) {
            chapterState.checkedChapterList.clear()
            setChapterTitle(chapter.name)
            chapterState.checkedChapterList.add(chapter)
        }

        if (chapter.parentNode != null) {
            updateParentSelection(chapterState.checkedChapterList, chapter.parentNode!!, exist == null)
        }
    }

    fun refreshCheckedChapters() {
        // Mode 0 is chapters, 1 the knowledge list, and any other value the custom tree.
        if (mode1 == 0) {
            checkedChapterList.clear()
            for (chapter: ChapterBean in chapterState.chapterList) {
                collectChecked(chapter)
            }
            // If no node in the tree matches the stored checked list and that list has entries,
            // they are stale; the list is emptied and the flags are reset. Otherwise the flags are
            // recomputed from the list.
            if (checkedChapterList.isEmpty() && chapterState.checkedChapterList.isNotEmpty()) {
                chapterState.checkedChapterList.clear()
                unselectAll(chapterState.chapterList)
            } else {
                for (chapter: ChapterBean in chapterState.chapterList) {
                    updateSelected(chapter)
                }
            }
        } else if (mode1 == 1) {
            // The knowledge-list branch only collects; it neither clears stale entries nor
            // refreshes selected flags.
            checkedChapterList.clear()
            for (node: ChapterBean in versionState.knowledgeList) {
                collectFromVersion(node)
            }
        } else {
            checkedChapterList.clear()
            for (node: ChapterBean in textbookState.definedTreeList) {
                collectFromTextbook(node)
            }
            if (checkedChapterList.isEmpty() && textbookState.checkedDefinedTreeList.isNotEmpty()) {
                textbookState.checkedDefinedTreeList.clear()
                unselectAll(textbookState.definedTreeList)
            } else {
                for (chapter: ChapterBean in textbookState.definedTreeList) {
                    updateSelectedState(chapter, textbookState.checkedDefinedTreeList)
                }
            }
        }
    }

    fun setMode(value: Int) {
        mode.value = value
    }

    fun setTextbookLoading(value: Boolean) {
        _textBookLoading.value = value
    }

    fun setChapterTitle(value: String) {
        chapterTitle.value = value
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }


    /**
     * Launched in viewModelScope, so the work is cancelled when the view model is cleared;
     * chapterId is passed on as parentId.
     */
    fun refreshChapters(
        subjectId: Int = this@IndividualChapterViewModel.subjectId1,
        chapterId: String? = null
    ) {
        viewModelScope.launch {
            loadKnowledge(subjectId = subjectId, parentId = chapterId)
        }
    }

    fun getCheckedChapterList(): MutableList<ChapterBean> {
        // Returns the live list rather than a copy, so a caller that changes it changes this view
        // model's state.
        return this.checkedChapterList
    }

    /**
     * Loading is turned off on an error and on each response alike. Nodes with pid "0" become the
     * expanded roots, and buildTree hangs the rest beneath them.
     */
    fun loadChapters(textbookId: String) {
        val chapterFlow =
            repository.loadChapters(textbookId = textbookId).catch { setLoading(value = false) }
        viewModelScope.launch {
            chapterFlow.collect { response ->
                setLoading(value = false)
                if (response.data != null) {
                    val groupList = ArrayList<ChapterBean>()
                    val parents: List<ChapterBean>? =
                        response.data?.filter { it.pid == "0" }

                    var rest: List<ChapterBean>? =
                        response.data?.filterNot { it.pid == "0" }

                    if (parents != null) {
                        for (parent: ChapterBean in parents) {
                            parent.children = ArrayList<ChapterBean>()
                            parent.expand = true
                            // The remainder is threaded from root to root, so each later root
                            // scans only the nodes that earlier roots did not take directly.
                            rest = buildTree(rest!!, parent)

                            groupList.add(parent)
                        }
                    }

                    // Replaces chapterList entirely and also attaches the new roots as children of
                    // the matching textbook in textbookList.
                    chapterState.chapterList.clear()
                    chapterState.chapterList.addAll(groupList)
                    val selectedNode: TextBookBean? =
                        chapterState.textbookList.find { it.id == textbookId }
                    selectedNode?.children = groupList
                }
            }
        }
    }

    /**
     * Fills textbookList and attaches it to its version. On the first pass it restores or defaults
     * the textbook selection, then applies waitList if chapters are already loaded. Otherwise it
     * reloads the chapters of the selected textbook.
     */
    fun loadTextbooks(versionId: String) {
        viewModelScope.launch {
            repository.loadTextbooks(versionId = versionId).catch { setLoading(value = false) }
                .collect { result ->
                    setLoading(value = false)
                    // Cleared before the check, so an empty or null response leaves the textbook
                    // list empty.
                    chapterState.textbookList.clear()
                    val data = result.data
                    if (!data.isNullOrEmpty()) {
                        // 当前分支所有教材
                        chapterState.textbookList.addAll(data)

                        if (hasInit) {
                            // A stored selection is marked selected if found; with none stored,
                            // the first textbook is picked, and the choice is copied to
                            // cacheSelectedTextBook.
                            if (!StringUtils.isEmpty(chapterState.selectedTextBook.value)) {
                                val result1: TextBookBean? = chapterState.textbookList.find {
                                    it.id == chapterState.selectedTextBook.value
                                }
                                result1?.selected = true
                            } else {
                                chapterState.textbookList[0].selected = true
                                chapterState.selectedTextBook.value = chapterState.textbookList[0].id
                            }
                            chapterState.cacheSelectedTextBook.value =
                                chapterState.selectedTextBook.value
                        }
                        // The version is looked up by the first textbook's pid, turned to a
                        // string, and gets the whole response as its children.
                        val versionNode: TextBookVersionBean? =
                            chapterState.textBookVersionList.find { it.id == data[0].pid.toString() }
                        versionNode?.children = data
                        // On the first pass with chapters already present, the current chapterList
                        // is copied under the selected textbook and each waitList chapter is
                        // toggled.
                        if (hasInit && chapterState.chapterList.isNotEmpty()) {
                            val selectedNode: TextBookBean? = chapterState.textbookList.find {
                                it.id == chapterState.selectedTextBook.value
                            }
                            val chapterList = ArrayList<ChapterBean>(chapterState.chapterList)
                            selectedNode?.children = chapterList
                            for (chapter: ChapterBean in waitList) {
                                //先判断是否已添加  已添加则取消勾选
                                val exist: ChapterBean? = chapterState.checkedChapterList.find { it.id == chapter.id }
                                // A chapter already checked by id is unchecked and its matching
                                // entry removed; otherwise it is added, after any earlier entry of
                                // this same instance is removed.
                                if (exist != null) {
                                    chapter.selected = false
                                    chapterState.checkedChapterList.remove(exist)
                                } else {
                                    chapterState.checkedChapterList.remove(chapter)
                                    chapterState.checkedChapterList.add(chapter)
                                }
                                // Its ancestors and its whole subtree then follow the same
                                // direction as the chapter itself.
                                if (chapter.parentNode != null) {
                                    updateParentSelection(
                                        checkedList = chapterState.checkedChapterList,
                                        node = chapter.parentNode!!,
                                        mode = exist == null
                                    )
                                }
                                for (item: ChapterBean in chapter.children) {
                                    updateCheckedList(
                                        checkedList = chapterState.checkedChapterList,
                                        chapter = item,
                                        mode = exist == null
                                    )
                                }
                            }
                        } else {
                            // When no textbook is selected, nothing is reloaded; otherwise the
                            // chapters of the selected textbook are fetched, or those of the first
                            // textbook if the id is not in the response.
                            if (!StringUtils.isEmpty(chapterState.selectedTextBook.value)) {
                                chapterState.chapterList.clear()
                                loadChapters(textbookId = (data.find { it.id == chapterState.selectedTextBook.value } ?: data[0]).id)
                            }
                        }
                        // Cleared after any non-empty response, so later calls skip the restore
                        // and waitList steps.
                        hasInit = false
                    }
                }
        }
    }
}
