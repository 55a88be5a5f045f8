/*
 * Makes the tapped item the only selected entry in the list.
 */
package app.ixrerix

import com.callalio.paper.bean.IxreRixChooseBean

internal class IxreRixItemAction(
    val vm: PaperSettingViewModel,
    val index: Int,
    val item: IxreRixChooseBean,
) : () -> Unit {
    override fun invoke() {
        // Compares ids with the first selected entry, so tapping the current selection changes
        // nothing.
        if (vm.state.items.firstOrNull { it.selected }?.id != item.id) {
            for (index in vm.state.items.indices) {
                vm.state.items[index].selected = false
            }
            // The constructor index, not the loop variable, picks the slot to replace with a
            // selected copy.
            vm.state.items[index] = vm.state.items[index].copy(selected = true)
        }
    }
}
