/*
 * Gives the display name of a time option, or null if it has none.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.TimeConditionBean

@Suppress("UNCHECKED_CAST")
object TimeNameSelector : Function1<Any?, String?> {
    override fun invoke(p1: Any?): String? {
        return (p1 as TimeConditionBean).name
    }
}
