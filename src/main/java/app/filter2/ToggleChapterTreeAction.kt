/*
 * Flips the view model's chapter-tree visibility flag each time it is invoked.
 */
package app.filter2

class ToggleChapterTreeAction(private val viewModel: WrongQuesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.filterStatus.apply {
            showChapterTree.value = !showChapterTree.value
        }
    }
}
