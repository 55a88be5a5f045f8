/*
 * Reports whether a filter item is marked as selected.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.FilterItemBean

@Suppress("UNCHECKED_CAST")
object SelectedFilterSelector : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        // Any argument that is not a FilterItemBean causes a ClassCastException.
        return (p1 as FilterItemBean).selected
    }
}
