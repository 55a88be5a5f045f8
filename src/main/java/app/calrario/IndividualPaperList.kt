package app.calrario

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/**
 * The papers of the folder [folderId] (its page, IndividualFolderHomeView): a paper opens its
 * detail, is renamed through [onRename] (its id and name), or taken out of the folder to the top
 * level of the bank.
 */
@Composable
fun IndividualPaperList(viewModel: CalraRioViewModel, listState: LazyListState?, folderId: Int, onRename: (Int, String) -> Unit) {
    val status = viewModel.quesStatusAll
    HomeList(
        loading = status.isLoading.value,
        rows = status.paperList.map { paper ->
            HomeRow(
                paper.name, paper.updateTime,
                editAction(viewModel, paper) + listOf(
                    "重命名" to { onRename(paper.id, paper.name) },
                    "移出" to DeleteBatchAction(viewModel, emptyList(), listOf(paper.id))
                )
            ) { openPaper(viewModel, paper) }
        },
        hasMore = status.newestPaperListBean.value?.hasNextPage ?: false
    ) {
        status.pageIndex.value = status.pageIndex.value + 1
        viewModel.loadPaperList(folderId, status.pageIndex.value)
    }
}
