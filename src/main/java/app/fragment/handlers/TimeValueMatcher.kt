/*
 * Matches a time option against the fragment's selected time by comparing values.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.main.fragment.HomeworkFragment

@Suppress("UNCHECKED_CAST")
class TimeValueMatcher(private val fragment: HomeworkFragment) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        // With no selection, the left side is null, so an option whose value is null matches. That
        // is the same null value that TimeFilterAction shows as any time.
        return fragment.selectedTime?.value == (p1 as TimeConditionBean).value
    }
}
