/*
 * Selects a scene unless it is already selected. It marks only the chosen item, bumps updateFlag
 * to publish the change, and loads that scene's question config into quesTypeList.
 */
package app.ixrerix

import com.callalio.paper.bean.QuesTypeSettingBean
import com.callalio.paper.bean.IxreRixChooseBean

internal class SelectSceneAction(
    private val viewModel: PaperSettingViewModel,
    private val selectedItem: IxreRixChooseBean
) : Function0<Unit> {

    override fun invoke() {
        val current = viewModel.state.configState.value.scenes.firstOrNull { it.selected }
        // Only react when a different scene is chosen
        if (current?.id != selectedItem.id) {
            viewModel.state.configState.value.scenes.forEach { it.selected = false }
            selectedItem.selected = true
            // The selected flags change in place, so a copy with an incremented updateFlag is what
            // makes the state register a change.
            viewModel.state.configState.value = viewModel.state.configState.value.copy(
                updateFlag = viewModel.state.configState.value.updateFlag + 1
            )
            // A missing id or an empty template list yields an empty question list.
            val quesConfig = viewModel.state.configState.value.templatesParse[selectedItem.id]
                ?.firstOrNull()?.quesConfig ?: ArrayList<QuesTypeSettingBean>()
            viewModel.state.quesTypeList.clear()
            viewModel.state.quesTypeList.addAll(quesConfig)
        }
    }
}
