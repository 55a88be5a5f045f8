/*
 * Returns an item's name, throwing if the item is not a FilterItemBean.
 */
package app.dialog2

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemNameFunction : Function1<Any?, String> {
    override fun invoke(item: Any?): String {
        return (item as FilterItemBean).name
    }
}
