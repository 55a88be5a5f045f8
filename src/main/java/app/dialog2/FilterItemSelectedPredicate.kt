/*
 * Reports an item as selected when its id equals the selected item's id. With no selection, the
 * item's id is compared with null.
 */
package app.dialog2

import com.callalio.common.bean.kt.FilterItemBean

class FilterItemSelectedPredicate(val selectedItem: FilterItemBean?) : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean {
        return (item as FilterItemBean).id == selectedItem?.id
    }
}
