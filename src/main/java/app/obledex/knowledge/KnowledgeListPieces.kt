@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import ui.LoadingState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.callalio.paper.bean.Knowledge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The trained points' list (KnowledgeListContent) calls its tag's delete and its add button
// under these names.

/** A tag's delete: the point leaves the trained points and the sheet's picks. */
internal class KnowledgeTagClick(
    private val knowledgeList: List<Knowledge>,
    private val knowledge: Knowledge,
    private val selectedKnowledge: SnapshotStateList<Knowledge>,
) : () -> Unit {
    override fun invoke() = RemoveKnowledgeAction(knowledgeList as MutableList<Knowledge>, knowledge, selectedKnowledge).invoke()
}

@Composable
internal fun KnowledgeButton(modifier: Modifier, onClick: () -> Unit) = AddKnowledgeButton(modifier, onClick)

/** The add button: the keyboard and focus go, then the sheet of points opens. */
internal class KnowledgeButtonClick(
    private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        ViewDismissLambda(keyboard, focusManager).invoke()
        scope.launch { obleDexKnowledgeRefreshCoroutine(sheetState) }
    }
}

internal fun LoadingState.setLoading(loading: Boolean) {
    value = loading
}

internal suspend fun CoroutineScope.obleDexKnowledgeRefreshCoroutine(source: ModalBottomSheetState) = refreshObleDexKnowledge(source)
