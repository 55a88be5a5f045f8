/*
 * Lowers the count of the setting at the given index by one, keeping it at least one; out-of-range
 * indexes do nothing.
 */
package app.ixrerix

import kotlin.math.max

class DecreaseCountAction(
    private val viewModel: PaperSettingViewModel,
    private val index: Int
): () -> Unit {
    override fun invoke() {
        viewModel.state.apply {
            if (index > -1 && settings.size > index) {
                settings[index] = settings[index].let {
                    // A count of 1 stays 1, because max(1, 0) is 1.
                    it.copy(count = max(1, it.count - 1))
                }
            }
        }
    }

}
