/*
 * Fetches a subject's chapters from the view model's paper repository and merges them into the
 * view model's knowledge tree. With a null or blank subjectType, the reply builds a new tree under
 * its item whose pid is "0". Otherwise, subjectType names an existing node, and the reply replaces
 * that node's children. Success and failure both clear the loading flag and expandAll.
 */
package app.ixrerix

import com.callalio.common.bean.kt.TextBookVersionBean

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.ChapterBean
import kotlinx.coroutines.flow.catch

class LoadKnowledgeAction(
    private val viewModel: InspectionScopeViewModel,
    private val subjectId: Int,
    private val subjectType: String?
) {
    suspend fun loadKnowledge() {
        viewModel.paperRepository.getKnowledge(subjectId.toString(), subjectType)
            .catch {
                // On failure only these flags change, and the tree stays as it was.
                viewModel.expandAll.value = false
                viewModel.knowledgeStatus.isLoading.value = false
            }
            .collect { it: RetrofitBaseBean<List<ChapterBean>?> ->
                viewModel.expandAll.value = false
                viewModel.knowledgeStatus.isLoading.value = false
                it.data?.let { knows ->
                    val local = subjectType
                    for (data in knows) {
                        data.children = ArrayList()
                    }
                    // If no item has pid "0", nothing in the tree or the selection changes.
                    if (local.isNullOrBlank()) {
                        // 顶级目录
                        knows.find { data ->
                            data.pid == "0"
                        }?.let { data ->
                            viewModel.knowledgeStatus.initKnowledgeId.value = data.id
                            viewModel.searchKeyword.value = data.name
                            viewModel.selectedVersion.value = TextBookVersionBean(0, data.id, data.name, true)
                            data.expand = true
                            data.children = ArrayList()
                            // Every other item, at any depth, goes directly under the root: a
                            // reply of one root and four others gives the root four children.
                            knows.filter { it.pid != "0" }.forEach {
                                it.parentNode = data
                            }
                            data.children!!.addAll(knows.filter { it.pid != "0" })
                            viewModel.knowledgeStatus.knowledgeList.clear()
                            viewModel.knowledgeStatus.knowledgeList.add(data)
                        }
                    } else {
                        val node = viewModel.findChapterById(
                            viewModel.knowledgeStatus.knowledgeList,
                            local
                        )
                        // If no node has this id, node is null, so these items get a null parent
                        // and are attached nowhere, though the root copy below still happens.
                        knows.forEach { it.parentNode = node }
                        node?.children = ArrayList()
                        node?.children?.addAll(knows)
                        // When the expanded node is already checked, its new children are added to
                        // the checked list too.
                        if (viewModel.knowledgeStatus.checkedKnowledgeList.firstOrNull { it.id == local } != null) {
                            viewModel.knowledgeStatus.checkedKnowledgeList.addAll(knows)
                        }
                        // Replace the root with a copy so observers see the change
                        viewModel.knowledgeStatus.knowledgeList[0] = viewModel.knowledgeStatus.knowledgeList[0].copy(
                            updateFlag = viewModel.knowledgeStatus.knowledgeList[0].updateFlag + 1
                        )
                    }
                }
            }
    }
}
