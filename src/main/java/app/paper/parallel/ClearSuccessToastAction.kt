/*
 * Resets the success toast with an icon to empty text when invoked.
 */
package app.paper.parallel

class ClearSuccessToastAction(private val viewModel: ParallelPaperViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.successToastWithIcon.value = ""
    }
}
