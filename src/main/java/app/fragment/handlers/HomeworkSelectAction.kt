/*
 * Turns a click on a list position into a call to HomeworkFragment.handleItemAction, passing the
 * fragment and the fixed index given at construction.
 */
package app.fragment.handlers

import com.callalio.main.fragment.HomeworkFragment

@Suppress("UNCHECKED_CAST")
class HomeworkSelectAction(
    private val fragment: HomeworkFragment,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The argument is cast to Number, so either an Int or a Long position works, and toInt()
        // narrows it.
        val position = (p1 as Number).toInt()
        HomeworkFragment.handleItemAction(fragment, position, index)
    }
}
