/*
 * Adapts the popup's getText into a standalone function object.
 */
package app.filter

internal class ConditionTextMapper<T>(private val owner: ConditionPopupWindow<T>) : (T) -> String {
    override fun invoke(item: T): String = owner.getText(item)
}
