package app.filter2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import pipeline.FamousSchoolSource
import kotlin.math.max

/**
 * The book's filter bar ([showFilterList]) above its [content], and over the
 * content the panel of the filter tapped: the knowledge point and chapter selector for the bar's
 * second place ([showChapterSelector]), the "more" sheet for its last ([WrongQuesHomeRefreshEffect]),
 * else the filter's own panel ([showFilterPanel]). The taps go to the view model's handlers.
 * A homework's own book has no bar. The bar's filters load when the page opens ([FilterInitEffect]).
 */
@Composable
fun WrongQuesFilterBar(
    viewModel: WrongQuesViewModel,
    scope: CoroutineScope,
    expandIndex: MutableState<Int>,
    sheet: FamousSchoolSource,
    content: @Composable () -> Unit
) {
    val filter = viewModel.filterStatus
    val index = filter.filterExpandIndex
    // The book's filters, subjects and textbook versions (none for a homework's own book), and its basket.
    LaunchedEffect(Unit) { FilterInitEffect(filter.homeworkId.value, viewModel)() }
    Column(Modifier.fillMaxSize()) {
        if (filter.homeworkId.value.isNullOrBlank()) {
            showFilterList(filter.normalFilterList, filter.knowledgeChapterTitle.value, index.value, ExpandIndexSetter(index))
        }
        Box(Modifier.fillMaxSize()) {
            content()
            val normal = filter.normalFilterList
            when {
                index.value < 0 -> {}
                index.value == 1 || (index.value == 0 && normal.isEmpty()) -> showChapterSelector(
                    ChapterSelectedHandler(viewModel),
                    ChapterIdHandler(viewModel),
                    TextBookVersionSelector(viewModel),
                    TextBookSelectHandler(viewModel),
                    ChapterSelector(viewModel),
                    KnowledgeChapterSelector(viewModel),
                    ExpandIndexResetter(index),
                )
                index.value == normal.size + 1 -> LaunchedEffect(Unit) {
                    index.value = -1
                    WrongQuesHomeRefreshEffect(scope, expandIndex, sheet)()
                }
                else -> showFilterPanel(
                    normal[max(0, index.value - 1)],
                    filter.subjectsList,
                    ClearExpandIndexAction(index),
                    OnFilterSelected(viewModel),
                    FilterToggleHandler(viewModel),
                )
            }
        }
    }
}
