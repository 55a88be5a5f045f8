/*
 * Callback that resets the view model's toast message to an empty string.
 */
package app.paper.parallel

class ClearTextLambda(private val viewModel: ParallelPaperViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toastMessage.value = ""
    }
}
