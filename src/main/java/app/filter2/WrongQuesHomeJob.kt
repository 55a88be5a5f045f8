package app.filter2

import androidx.compose.material.ModalBottomSheetState

/**
 * Wrong ques home job
 *
 * @property viewModel
 */
class WrongQuesHomeJob(private val viewModel: ModalBottomSheetState) {
    suspend fun run() {
        // The two calls run in order; the second starts only after the first returns.
        viewModel.hide()
        viewModel.show()
    }
}
