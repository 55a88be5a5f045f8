package app.filter2

import android.media.MediaPlayer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.ThemeColors
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.SubjectsBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.kt.WrongQuesChapterBean

// What app/filter2's compiled pieces (composer and change flags passed by hand) call, and the
// composables the book's home in its class form (WrongQuesContent) names, over the app's own.

/** Runs [content] with the caller's composer, its inputs compared afresh. */
@Suppress("UNCHECKED_CAST")
private fun runWith(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** A tree node as the compiled rows call it: the click and the load; a default ([default]'s bits 4 and 5) where none is given. */
fun ChapterNode(
    parent: WrongQuesChapterBean?,
    chapter: WrongQuesChapterBean,
    clickNodeListener: (WrongQuesChapterBean) -> Unit,
    loadChapters: (WrongQuesChapterBean) -> Unit,
    onClicked: (() -> Unit)?,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int
) = runWith(composer) {
    if (modifier == null || default and 32 != 0) {
        ChapterNode(parent, chapter, clickNodeListener, loadChapters, onClicked)
    } else {
        ChapterNode(parent, chapter, clickNodeListener, loadChapters, onClicked, modifier)
    }
}

/** The Compose compiler's stability mark of the bean, as its compiled class holds it. */
val WrongQuesChapterBean.Companion.`$stable`: Int
    get() = WrongQuesChapterBean::class.java.getField("\$stable").getInt(null)

val TextBookBean.Companion.`$stable`: Int
    get() = TextBookBean::class.java.getField("\$stable").getInt(null)

val TextBookVersionBean.Companion.`$stable`: Int
    get() = TextBookVersionBean::class.java.getField("\$stable").getInt(null)

/** The divider rows' looks: a divider 3 dp high, and the plain one. */
object DividerStyles {
    val dividerHorizontal3Height = Modifier.height(3.dp)
}

object SpacerStyles {
    val Empty: Modifier = Modifier
}

/** A lazy list's items whose content is a compiled lambda (the item scope, its index, the composer, the change flags). */
fun LazyListScope.items(
    count: Int,
    key: ((Int) -> Any)?,
    contentType: (Int) -> Any?,
    itemContent: (LazyItemScope, Int, Composer, Int) -> Unit
) = items(count, key, contentType) { itemContent(this, it, currentComposer, 0) }

/** A similar question's play button: the list's play callback with the row's place and audio state. */
typealias AudioStatusCallback2 = app.calrario.PlayCallback

/** A size in dp as a text size. */
fun Density.toSp(dp: Float): TextUnit = dp.dp.toSp()

val ThemeColors.pageBackground get() = itemBackground

fun BaseActivity.showError(message: String) = showErrorToast(message)

/** The book's filter bar: [showFilterList]. */
@Composable
fun WrongQuesFilterView(filterList: List<FilterBean>, chapterTitle: String, index: Int, filterOnClick: (Int) -> Unit) =
    showFilterList(filterList, chapterTitle, index, filterOnClick)

/** A filter's own panel ([showFilterPanel]): a pick goes to the view model, the confirm and reset to their callbacks. */
@Composable
fun FilterOptionView(bean: FilterBean?, subjectsList: List<SubjectsBean>, onDismiss: () -> Unit, onConfirm: () -> Unit, onReset: () -> Unit) {
    val viewModel: WrongQuesViewModel = viewModel()
    showFilterPanel(bean, subjectsList, onDismiss, OnFilterSelected(viewModel)) { reset -> if (reset) onReset() else onConfirm() }
}

/**
 * The knowledge point and chapter selector ([showChapterSelector]): a tap on a
 * node selects it; its children, a version's textbooks and a textbook's chapters load through the
 * view model's handlers. The selector has no reset or confirm of its own: a tap applies.
 */
@Composable
fun KnowledgeChapterView(
    onChapterSelected: (WrongQuesChapterBean?) -> Unit,
    onKnowledgeSelected: (WrongQuesChapterBean) -> Unit,
    onLoadChapter: () -> Unit,
    onLoadKnowledge: () -> Unit,
    onReset: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val viewModel: WrongQuesViewModel = viewModel()
    showChapterSelector(
        ChapterSelectedHandler(viewModel),
        ChapterIdHandler(viewModel),
        TextBookVersionSelector(viewModel),
        TextBookSelectHandler(viewModel),
        onChapterSelected,
        onKnowledgeSelected,
        onDismiss,
    )
}

/** The students' wrong questions (the list, [WrongQuesContent]); a question's wrong students and similar questions are asked for by its place. */
@Composable
fun WrongQuesList(viewModel: WrongQuesViewModel, player: MediaPlayer, onWrongStudents: (Int) -> Unit, onSimilar: (Int) -> Unit) {
    val list = viewModel.wrongQuesStatus.quesList
    WrongQuesContent(
        viewModel,
        player,
        { quesId -> onSimilar(list.indexOfFirst { it.question.id.toString() == quesId }) },
        { students -> onWrongStudents(list.indexOfFirst { it.wrongStudentList === students }) },
    )
}

val ThemeColors.primaryText get() = app.ui.theme.AppColors.TextPrimary
