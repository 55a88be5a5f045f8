/*
 * Adds one to the count of the question type at the given index when invoked; a negative or
 * too-large index does nothing.
 */
package ui.paperinfo

/**
 * 增加题型数量
 */
class IncrementQuesTypeCount(
    private val viewModel: PaperInfoHomeViewModel,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        if (index > -1 && viewModel.state.quesTypeList.size > index) {
            val bean = viewModel.state.quesTypeList[index]
            // The bean is replaced with a copy rather than changed in place, so the list records a
            // write that its readers can observe.
            viewModel.state.quesTypeList[index] = bean.copy(count = bean.count + 1)
        }
    }

}
