/*
 * Replaces every negative question-type count with 1 before navigating to the
 * smart_select_paper_struct route. For example, -3 becomes 1 while 0 stays 0.
 */
package app.ixrerix

import androidx.navigation.NavHostController

internal class IxreRixSaveAction(
    val vm: PaperSettingViewModel,
    val vip: NavHostController,
) : () -> Unit {
    override fun invoke() {
        (vm.state.quesTypes.indices).forEach {
            if (vm.state.quesTypes[it].count < 0) {
                vm.state.quesTypes[it].count = 1
            }
        }
        vip.navigate("smart_select_paper_struct")
    }
}
