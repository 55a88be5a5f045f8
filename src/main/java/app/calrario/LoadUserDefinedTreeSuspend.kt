package app.calrario

import com.callalio.common.bean.kt.ChapterBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 加载用户定义的树结构。
 * @param viewModel 包含当前 ViewModel 及其 textbookState 的引用
 * @param userId 当前用户 ID
 * @param bankId 题库 ID
 */

class LoadUserDefinedTreeSuspend(
    private val viewModel: IndividualChapterViewModel,
    private val userId: String,
    private val bankId: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.getUserDefinedTree(userId, bankId.toString())
            .catch {
                // 加载异常时结束加载状态
                viewModel.textbookState.isLoading.value = false
            }.collect {
                // The loading flag is cleared on every emitted result, even when data is null; the
                // catch path emits nothing and clears the flag itself.
                viewModel.textbookState.isLoading.value = false
                // Null data keeps the existing tree lists as they are.
                it.data?.let { data ->
                    // 构建树
                    val firstLevelNodes = mutableListOf<ChapterBean>()
                    // Nodes with pid "0" become roots, in their input order.
                    val firstLevelChild = data.filter { it.pid == "0" }
                    var remaining = data.filter { it.pid != "0" }
                    firstLevelChild.forEach { root ->
                        root.children = arrayListOf()
                        root.isExpand = false
                        // Each root gets only the nodes that earlier roots left over, because
                        // remaining is replaced by what buildTree returns.
                        remaining = viewModel.buildTree(remaining, root)
                        firstLevelNodes.add(root)

                    }
                    // Both lists receive the same node objects, so expand or children changes show
                    // in both.
                    viewModel.textbookState.definedTreeList.clear()
                    viewModel.textbookState.definedTreeList.addAll(firstLevelNodes)
                    viewModel.textbookState.bottomDefinedTreeList.clear()
                    viewModel.textbookState.bottomDefinedTreeList.addAll(firstLevelNodes)

                }
            }
    }
}
