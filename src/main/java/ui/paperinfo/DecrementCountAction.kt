/*
 * Lowers the count at a fixed question-type index by one, floored at one, by storing a copy;
 * out-of-range indexes do nothing.
 */
package ui.paperinfo

import kotlin.math.max

class DecrementCountAction(
    private val viewModel: PaperInfoHomeViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        if (index > -1 && viewModel.getState().quesTypeList.size > index) {
            val currentBean = viewModel.getState().quesTypeList[index]
            viewModel.getState().quesTypeList[index] = currentBean.copy(count = max(1, currentBean.count - 1))
        }
    }

}
