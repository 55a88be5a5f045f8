/*
 * Applies a chosen sort type to ZujuanCenterFragment by storing it in groupType and then switching
 * the section state. The values "qt", "knowledge" and "add" each leave edit mode, set state 2 and
 * reload the basket. "manual" enters edit mode and sets state 3 without reloading. Any other value
 * only updates groupType.
 */
package app.fragment.handlers

import com.callalio.main.fragment.ZujuanCenterFragment

class CenterSortListener(private val fragment: ZujuanCenterFragment) :
    Function1<String, Unit> {
    override fun invoke(sortType: String) {
        fragment.groupType = sortType
        if (sortType == "qt") {
            if (fragment.editMode) {
                fragment.editMode = false
            }
            ZujuanCenterFragment.updateSectionState(fragment, 2)
            fragment.loadBasket(null, null)
        } else if (sortType == "knowledge") {
            if (fragment.editMode) {
                fragment.editMode = false
            }
            ZujuanCenterFragment.updateSectionState(fragment, 2)
            fragment.loadBasket(null, null)
        } else if (sortType == "add") {
            if (fragment.editMode) {
                fragment.editMode = false
            }
            ZujuanCenterFragment.updateSectionState(fragment, 2)
            fragment.loadBasket(null, null)
        } else if (sortType == "manual") {
            fragment.editMode = true
            ZujuanCenterFragment.updateSectionState(fragment, 3)
        }
    }

}
