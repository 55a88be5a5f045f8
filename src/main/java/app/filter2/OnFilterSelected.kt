/*
 * Two-string callback that passes a filter type and id straight to the view model's selectFilter.
 */
package app.filter2

class OnFilterSelected(
    private val viewModel: WrongQuesViewModel
) : Function2<String, String, Unit> {
    override fun invoke(type: String, id: String) = viewModel.selectFilter(type, id)
}
