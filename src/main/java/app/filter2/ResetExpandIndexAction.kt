/*
 * Sets the view model's filter expand index to -1 each time it is invoked.
 */
package app.filter2

class ResetExpandIndexAction(private val viewModel: WrongQuesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.filterStatus.filterExpandIndex.value = -1
    }
    
}
