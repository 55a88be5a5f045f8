/*
 * Applies the chosen type group id as the type_group_id filter on the view model, then passes
 * false as the expanded flag.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

class TypeGroupSelectAction(
    private val preferences: TeldeTixHomeViewModel,
    private val expandedState: MutableState<Boolean>
) : (String, String) -> Unit {

    override fun invoke(type: String, id: String) {
        preferences.selectFilter(
            "type_group_id",
            id
        )
        FilterScreenContent.setFlag(
            expandedState,
            false
        )
    }

}
