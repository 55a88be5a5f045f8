/*
 * Places the tags and button from KnowledgeListContent inside a padded FlowRow. Every argument is
 * passed through unchanged; this wrapper adds only the padding and the spacing values.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.callalio.paper.bean.Knowledge
import app.compose.FlowRow
import kotlinx.coroutines.CoroutineScope

object KnowledgeListItems2 {
    @Composable()
    operator fun invoke(knowledgeList: List<Knowledge>, selectedKnowledge: SnapshotStateList<Knowledge>,
                        scrollState: SoftwareKeyboardController, onKnowledgeSelect: FocusManager,
                        navigator: CoroutineScope, onKnowledgeClick: ModalBottomSheetState) {
        // Padding is 15.dp left and right and 10.dp top and bottom; the two 15.dp values go to
        // FlowRow's own positional parameters.
        FlowRow(Modifier.padding(horizontal = 15.dp, vertical = 10.dp), 15.dp, 15.dp) {
            KnowledgeListContent(knowledgeList, selectedKnowledge, scrollState, onKnowledgeSelect,
                navigator, onKnowledgeClick)
        }
    }
}
