/*
 * On receiving a list, starts a knowledge load on the given scope and replaces the view model's
 * knowledge list with the received items.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import com.callalio.paper.bean.Knowledge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource
import pipeline.loadKnowledge

internal class KnowledgeListUpdater(
    private val scope: CoroutineScope,
    private val knowledgeState: ObleDexKnowledgeViewModel,
    private val viewModel: FamousSchoolSource,
) : (List<Knowledge>) -> Unit {
    override fun invoke(list: List<Knowledge>) {
        // launch returns without waiting, so the list below is replaced before the load finishes.
        scope.launch { viewModel.loadKnowledge() }
        // Clear then addAll replaces the contents; an empty input leaves the list empty.
        knowledgeState.status.knowledgeList.clear()
        knowledgeState.status.knowledgeList.addAll(list)
    }
}
