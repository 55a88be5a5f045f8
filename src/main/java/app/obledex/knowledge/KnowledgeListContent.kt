/*
 * Lays out one tag for each knowledge item, then a single button. None of them has a layout of its
 * own, so the caller's layout arranges them. Tag handlers get the full list, their item and the
 * selection list; the button handler gets the other four arguments.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.callalio.paper.bean.Knowledge
import kotlinx.coroutines.CoroutineScope

object KnowledgeListContent {
    @Composable()
    operator fun invoke(knowledgeList: List<Knowledge>, selectedKnowledge: SnapshotStateList<Knowledge>,
                        scrollState: SoftwareKeyboardController, onKnowledgeSelect: FocusManager,
                        navigator: CoroutineScope, onKnowledgeClick: ModalBottomSheetState) {
        // Tags follow the order of knowledgeList; an empty list emits no tags, only the button.
        for (knowledge in knowledgeList) {
            KnowledgeTag(knowledge.name, KnowledgeTagClick(knowledgeList, knowledge, selectedKnowledge))
        }

        Box(
            modifier = if (knowledgeList.isEmpty()) {
                Modifier.fillMaxWidth()
            } else {
                Modifier.wrapContentSize()
            },
            contentAlignment = Alignment.Center,
        ) {
            KnowledgeButton(
                Modifier.align(Alignment.Center),
                KnowledgeButtonClick(scrollState, onKnowledgeSelect, navigator, onKnowledgeClick),
            )
        }
    }
}
