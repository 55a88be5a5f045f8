/*
 * Question callback that first tells the view model of the selection, then launches waiter.load()
 * in the given scope. The load starts after the selection call returns and is not awaited.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.paper.parallel

import com.callalio.common.bean.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

internal class QuestionSelectHandler(
    private val viewModel: ParallelPaperViewModel,
    private val scope: CoroutineScope,
    private val waiter: FamousSchoolSource,
) : (Question) -> Unit {
    override fun invoke(question: Question) {
        viewModel.onQuestionSelected(question)
        scope.launch { waiter.load() }
    }
}
