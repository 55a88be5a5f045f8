/*
 * Callable click handler that sets the view model's step index to 1.
 */
package app.ixrerix

class RetryAction(val viewModel: PaperSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setStepIndex(1)
    }
}
