/*
 * Sets the view model's searchText to an empty string when invoked.
 */
package ui.paperinfo

class ClearTextLambda(val viewModel: PaperInfoMainViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.searchText = ""
    }
}
