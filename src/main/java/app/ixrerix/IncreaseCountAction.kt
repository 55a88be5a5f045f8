/*
 * Raises the count of the setting at the given index by one, with no upper limit; out-of-range
 * indexes change nothing.
 */
package app.ixrerix

class IncreaseCountAction(
    private val viewModel: PaperSettingViewModel,
    private val index: Int
): () -> Unit {
    override fun invoke() {
        viewModel.state.apply {
            if (index > -1 && settings.size > index) {
                settings[index] = settings[index].let {
                    it.copy(count = it.count + 1)
                }
            }
        }
    }

}
