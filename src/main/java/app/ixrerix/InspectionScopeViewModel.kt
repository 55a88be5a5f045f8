/*
 * Holds the state of an inspection-scope picker that has two trees, chapters and knowledge points,
 * and keeps the checked ids for each tree in its status object. Toggling a node changes its entry
 * in that checked list. updateParentChecked then walks up through the ancestors, adding a parent
 * once all its children are checked and removing ancestors on uncheck, and updateChapterChecked
 * pushes the same state down to every descendant. refreshChapterSelected later rebuilds the nodes'
 * selected flags from the list, and the collect methods gather the topmost checked nodes into
 * checkedChapters. loadTextbooks fetches a version's textbooks and rebuilds the flat chapter list
 * from them.
 */
package app.ixrerix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.compose.support.createMutableState
import app.paper.api.PaperApiService
import app.paper.repository.PaperRepository
import app.snapshot.StateList
import app.util8.PrefsHelper
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.CommonFilterBean
import com.callalio.common.bean.kt.IxreRixChapterStatus
import com.callalio.common.bean.kt.IxreRixKnowledgeStatus
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class InspectionScopeViewModel : ViewModel() {
    val paperRepository = PaperRepository(ApiClient.instance.create(PaperApiService::class.java))

    val chapterStatus = createMutableState(IxreRixChapterStatus())
    val knowledgeStatus = createMutableState(IxreRixKnowledgeStatus())
    var selectedIndex = createMutableState(0)
    val currentPage = createMutableState(1)
    val searchKeyword = createMutableState("");
    /**
     * Read from preferences once, when the view model is built, so later changes to SUBJECT_ID are
     * not picked up here.
     */
    val subjectId = createMutableState(PrefsHelper.getInt2("SUBJECT_ID"))
    val expandAll = createMutableState(false);
    val loading = createMutableState(false);
    /**
     * Gets the topmost checked nodes from collectCheckedChapter and collectCheckedKnowledge, and
     * this class only ever appends to it.
     */
    private val checkedChapters = StateList<ChapterBean>()
    val pendingChapters = arrayListOf<ChapterBean>()
    var selectedTextbook = createMutableState<TextBookBean?>(null)
    var selectedVersion = createMutableState<TextBookVersionBean?>(null)
    val lastVersionId = createMutableState("")
    /**
     * Returns true when this node's id is in the checked chapter list or any descendant's is. Take
     * A with children B (checked) and C (unchecked): C comes back false, B true, so A is marked
     * selected. A checked node's children are not visited, so their flags keep whatever they had.
     */
    fun refreshChapterSelected(chapterBean: ChapterBean): Boolean {
        val getChecked =
            getChapterStatus().checkedChapterList.firstOrNull { chapterBean.id == it.id }
        (if (getChecked == null) {
            // visits every child so each subtree is re-marked
            val hasCheckedChild = chapterBean.children.map { child ->
                refreshChapterSelected(child)
            }.any { it }
            chapterBean.selected = hasCheckedChild
            hasCheckedChild
        } else {
            chapterBean.selected = true
            true
        })
        return chapterBean.selected
    }

    /**
     * Depth-first search that looks at this level before going into each child's subtree in list
     * order. It returns null for an empty list or when no id matches.
     */
    fun findChapterById(chapterList:List<ChapterBean>, chapterId:String):ChapterBean?{
        return chapterList.firstOrNull { it.id == chapterId}
            ?: chapterList.firstNotNullOfOrNull { findChapterById(it.children, chapterId) }
    }

    /**
     * Clears only the selected flags over the whole subtree and leaves both checked lists
     * unchanged.
     */
    fun clearChapterSelection(list: List<ChapterBean>) {
        list.forEach {
            it.selected = false;
            clearChapterSelection(it.children);
        }
    }



    // The scope page's names: the tab, the loading flag, a message, the two trees' states and
    // the topmost checked nodes it hands back.
    val currentTab get() = selectedIndex
    val tabIndex get() = selectedIndex
    val showLoading get() = loading
    val toastMsg = createMutableState("")
    val chapterState get() = getChapterStatus()
    val knowledgeState get() = getKnowledgeStatus()
    val knowledgeViewModel get() = getKnowledgeStatus()
    val selectedScopeList get() = checkedChapters
    val chapterList get() = checkedChapters

    fun isVersionSelected(version: CommonFilterBean) = VersionFilterPredicate(this)(version)
    fun selectVersion(version: TextBookVersionBean?) {
        // A new false state is created on each call, and a null version does nothing.
        if (version != null) VersionSelectAction2(this, createMutableState(false))(version)
    }
    fun onChapterClick(chapter: ChapterBean) = ChapterUnselectAction(this)(chapter)
    fun onKnowledgeClick(chapter: ChapterBean) = ChapterSelectAction(this)(chapter)
    fun loadChapter(chapter: ChapterBean) = ChapterLoadAction(this)(chapter)
    /** A node's chapters (a textbook's, page [page]). */
    fun loadChapters(id: String, page: Int) {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { LoadChaptersContinuation(this@InspectionScopeViewModel, id).invokeSuspend() }
    }
    /** The children of a knowledge node, under it. */
    fun loadKnowledge(chapter: ChapterBean) = loadKnowledge(subjectId.value, chapter.id)
    fun getKnowledgeList() = loadKnowledge()
    fun collectChapter(chapter: ChapterBean) = collectCheckedChapter(chapter)
    fun collectKnowledge(chapter: ChapterBean) = collectCheckedKnowledge(chapter)
    fun resetChapterList(list: List<ChapterBean>) = clearChapterSelection(list)
    fun checkChapter(chapter: ChapterBean) = refreshChapterSelected(chapter)
    suspend fun loadTextBookVersion(subjectId: Int) = loadTextBookVersions(subjectId)

    /**
     * Reads .value on every call, so callers see the status object even if the state is later
     * replaced.
     */
    fun getChapterStatus() = chapterStatus.value
    fun getKnowledgeStatus() = knowledgeStatus.value

    fun loadKnowledge(id: Int = subjectId.value, subjectType: String? = null) {
        this.viewModelScope.launch {
            LoadKnowledgeAction(this@InspectionScopeViewModel, id, subjectType).loadKnowledge()
        }
    }

    /**
     * Depth-first walk that stops at the first checked node on each path. If A is unchecked and
     * its child B is checked, B is added and B's descendants are not examined.
     */
    private fun collectCheckedChapter(chapterBean: ChapterBean) {
        val checked = getChapterStatus().checkedChapterList.firstOrNull { chapterBean.id == it.id }
        if (checked != null) {
            checkedChapters.add(chapterBean)
        } else {
            chapterBean.children.forEach { child ->
                collectCheckedChapter(child)
            }
        }
    }



    /**
     * Applies the state to this node and then to every descendant. When checking, the node's old
     * entry is removed before the add, which keeps one entry per id and moves that entry to the
     * end.
     */
    fun updateChapterChecked(
        checkedList: MutableList<ChapterBean>,
        chapter: ChapterBean,
        checkedState: Boolean
    ) {
        val checkedIndex = checkedList.indexOfFirst { it.id == chapter.id }
        if (checkedState) {//选择
            if (checkedIndex >= 0) {
                checkedList.removeAt(checkedIndex)
            }
            checkedList.add(chapter)
        } else {//取消选择
            if (checkedIndex >= 0) {
                checkedList.removeAt(checkedIndex)
            }
        }
        chapter.children.forEach { child ->
            updateChapterChecked(checkedList, child, checkedState)
        }
    }

    private fun collectCheckedKnowledge(chapterBean: ChapterBean) {
        val checked =
            getKnowledgeStatus().checkedKnowledgeList.firstOrNull { chapterBean.id == it.id }
        if (checked != null) {
            checkedChapters.add(chapterBean)
        } else {
            chapterBean.children.forEach { child ->
                collectCheckedKnowledge(child)
            }
        }
    }

    /**
     * Builds a tree from a flat list by pid. With parent A and the list [B(pid A), C(pid B), D(pid
     * X)], B is attached at A.level + 1 and then called with [C, D], which puts C under B. The
     * return is [C, D], every entry whose pid is not the parent's, deeper ones included. The
     * children list of each attached child is replaced, while the parent's own list is only
     * appended to.
     */
    internal fun nestChildren(
        chapterList: List<ChapterBean>,
        parent: ChapterBean
    ): List<ChapterBean> {
        val myChildren = arrayListOf<ChapterBean>()
        myChildren.addAll(chapterList.filter { it.pid == parent.id })
        val otherChildren = arrayListOf<ChapterBean>()
        otherChildren.addAll(chapterList.filterNot { it.pid == parent.id })
        myChildren.forEach { child ->
            child.parentNode = parent
            child.level = parent.level + 1
            child.children = arrayListOf()
            parent.children.add(child)
            nestChildren(otherChildren, child)
        }
        return otherChildren
    }



    /**
     * Walks from a node up to the root, where a null parentNode ends the recursion. The next call
     * passes whether this node ended up in the list. So an uncheck removes every ancestor, and a
     * check climbs only while each level has all its children checked. A node with no children
     * counts as all checked, because all() on an empty list is true.
     */
    fun updateParentChecked(
        checkedList: MutableList<ChapterBean>,
        chapterBean: ChapterBean,
        checked: Boolean
    ) {
        if (!checked) {
            //rule1: remove child, also remove her parent
            val checkedIndex = checkedList.indexOfFirst { it.id == chapterBean.id }
            if (checkedIndex >= 0) {
                checkedList.removeAt(checkedIndex)
            }
        } else {//rule2: all the children are checked, so this child will be added to checked list
            val allChildChecked = chapterBean.children.all { child ->
                checkedList.any { child.id == it.id }
            }
            if (allChildChecked) {
                val checkedIndex = checkedList.indexOfFirst { it.id == chapterBean.id }
                if (checkedIndex >= 0) {
                    checkedList.removeAt(checkedIndex)
                }
                checkedList.add(chapterBean)
            }
        }
        updateParentChecked(
            checkedList,
            chapterBean.parentNode ?: return,
            checkedList.any { it.id == chapterBean.id })
    }

    /**
     * Flips the node's membership, then updates its ancestors, then its descendants. The ancestors
     * come first, and this works because the node's own entry already reflects the new state,
     * which is what a parent's all-children test reads.
     */
    fun toggleKnowledgeCheck(chapter: ChapterBean) {
        val checkedIndex =
            getKnowledgeStatus().checkedKnowledgeList.firstOrNull { it.id == chapter.id }
        val currentSelected: Boolean
        if (checkedIndex != null) {//已选择->未选择
            chapter.selected = false
            currentSelected = false
            getKnowledgeStatus().checkedKnowledgeList.remove(checkedIndex)
        } else {//未选择->选择
            currentSelected = true
            chapter.selected = true
            getKnowledgeStatus().checkedKnowledgeList.remove(chapter)
            getKnowledgeStatus().checkedKnowledgeList.add(chapter)
        }
        if (chapter.parentNode != null) {
            updateParentChecked(getKnowledgeStatus().checkedKnowledgeList, chapter.parentNode!!, currentSelected)
        }
        chapter.children.map { child->
            updateChapterChecked(getKnowledgeStatus().checkedKnowledgeList,child,currentSelected)
        }
    }

    /**
     * Same flow as toggleKnowledgeCheck, but it works on the chapter status's checked list.
     */
    fun toggleChapterCheck(chapter: ChapterBean) {
        val checkedIndex =
            getChapterStatus().checkedChapterList.firstOrNull { it.id == chapter.id }
        val currentSelected: Boolean
        if (checkedIndex != null) {//已选择->未选择
            chapter.selected = false
            currentSelected = false
            getChapterStatus().checkedChapterList.remove(checkedIndex)
        } else {//未选择->选择
            currentSelected = true
            chapter.selected = true
            getChapterStatus().checkedChapterList.remove(chapter)
            getChapterStatus().checkedChapterList.add(chapter)
        }
        if (chapter.parentNode != null) {
            updateParentChecked(getChapterStatus().checkedChapterList, chapter.parentNode!!, currentSelected)
        }
        chapter.children.map { child->
            updateChapterChecked(getChapterStatus().checkedChapterList,child,currentSelected)
        }
    }

    fun setLoading(b: Boolean) {
        loading.value = b
    }

    /**
     * The loading flag is cleared on each emission and again in onCompletion, which also runs when
     * the flow fails or is cancelled.
     */
    fun loadTextbooks(versionId: String) {
        this@InspectionScopeViewModel.viewModelScope.launch {
            paperRepository.loadTextbooks(versionId)
                .onCompletion { this@InspectionScopeViewModel.setLoading(false) }
                .collect { result ->
                    this@InspectionScopeViewModel.setLoading(false)
                    // A null or empty result leaves the current chapter list and the version's
                    // children as they were.
                    if (result.data.isNullOrEmpty()) return@collect
                    val currentVersion = this@InspectionScopeViewModel.getChapterStatus()
                        .textBookVersionList.firstOrNull {
                            // Finds the version whose id equals the first textbook's pid as a
                            // string. If none matches, no children are attached, but the chapter
                            // list below is still replaced.
                            it.id == result.data!!.getOrNull(0)?.pid.toString()
                        }
                    currentVersion?.children = result.data
                    this@InspectionScopeViewModel.getChapterStatus().chapterList.clear()
                    // Rebuilds the list flat, with one ChapterBean per textbook that takes the
                    // textbook's id and name.
                    result.data!!.forEach {
                        this@InspectionScopeViewModel.getChapterStatus().chapterList.add(
                            ChapterBean(
                                it.id,
                                it.name,
                                "0",
                                false,
                                0,
                                false
                            )
                        )
                    }
                }
        }
    }

}
