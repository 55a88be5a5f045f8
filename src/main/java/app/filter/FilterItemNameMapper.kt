/*
 * Maps a filter item to its name wherever a FilterItemBean-to-String function is expected.
 */
package app.filter

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemNameMapper : Function1<FilterItemBean, String> {
    override fun invoke(item: FilterItemBean): String = item.name
}
