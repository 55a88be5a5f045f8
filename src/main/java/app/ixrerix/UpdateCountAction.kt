/*
 * Sets the count of the setting whose id matches the held bean to the given number, finding its
 * current position by id.
 */
package app.ixrerix

import com.callalio.paper.bean.QuesTypeSettingBean

class UpdateCountAction(
    private val viewModel: PaperSettingViewModel,
    private val setting: QuesTypeSettingBean
): (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.state.apply {
            val index = settings.indexOfFirst { it1 ->
                it1.id == setting.id
            }
            // If no id matches, indexOfFirst returns -1 and this assignment throws.
            settings[index] = settings[index]
                .copy(count = it)
        }
    }

}
