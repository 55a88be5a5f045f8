/*
 * Applies a question change through onChangeQues, then launches loadTraining on the repository in
 * the given scope.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import com.callalio.common.bean.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource
import pipeline.loadTraining

class SubmitQuestionAction(
    private val viewModel: ObleDexTrainingViewModel,
    private val scope: CoroutineScope,
    private val repository: FamousSchoolSource,
) : (Question) -> Unit {
    override fun invoke(ques: Question) {
        // This runs synchronously before the launch, so the change is applied before the load
        // coroutine is even started.
        viewModel.onChangeQues(ques)
        scope.launch {
            repository.loadTraining()
        }
    }
}
