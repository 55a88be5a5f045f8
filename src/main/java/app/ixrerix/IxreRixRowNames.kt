package app.ixrerix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import com.callalio.common.bean.kt.ChapterBean

/*
 * The chapter list's and the question list's rows (ChapterItemContent, QuestionHeaderContent) call the
 * pieces of InspectionScopeViewKt.kt and LayoutCoordinatesAction.kt under these names.
 */

/** A chapter row: a tap on a row with children opens it, a leaf's check goes to [onLeafCheck]; [selectable] shows the check icons. */
@Composable
fun ChapterNode(
    selectedChapters: List<ChapterBean>?,
    chapter: ChapterBean,
    onChapterClick: (ChapterBean) -> Unit,
    onLeafClick: (ChapterBean) -> Unit,
    onLeafCheck: (ChapterBean) -> Unit,
    selectable: Boolean,
    modifier: Modifier,
) = ChapterNode(selectedChapters, chapter, { if (it.children.isEmpty()) onLeafClick(it) else onChapterClick(it) },
    null, onLeafCheck, selectable, modifier)

/** Keeps the last layout coordinates of the node it is given to. */
fun LayoutCoordinatesAction(host: MutableState<LayoutCoordinates?>): (LayoutCoordinates) -> Unit = { host.value = it }
