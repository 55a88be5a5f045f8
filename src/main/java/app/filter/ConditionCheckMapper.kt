/*
 * Adapts the popup's checkedPredicate into a standalone function object.
 */
package app.filter

internal class ConditionCheckMapper<T>(private val owner: ConditionPopupWindow<T>) : (T) -> Boolean {
    override fun invoke(item: T): Boolean = owner.checkedPredicate(item)
}
