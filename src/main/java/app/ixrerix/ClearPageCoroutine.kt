/*
 * A suspend wrapper that only calls generatePaper on the given view model.
 */
package app.ixrerix

suspend fun clearPageCoroutine(viewModel: IxreRixMainViewModel) {
    viewModel.generatePaper()
}
