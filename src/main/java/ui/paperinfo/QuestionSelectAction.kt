/*
 * Applies the chosen question through the view model, then runs PaperInfoMainCoroutine with the
 * bottom sheet state in the given scope; the opt-in covers the experimental sheet API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import androidx.compose.material.ModalBottomSheetState
import com.callalio.common.bean.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class QuestionSelectAction(
    private val viewModel: PaperInfoMainViewModel,
    private val scope: CoroutineScope,
    private val callback: ModalBottomSheetState,
) : Function1<Question, Unit> {
    override fun invoke(question: Question) {
        viewModel.onChangeQues(question)
        scope.launch(block = PaperInfoMainCoroutine(callback))
    }
}
