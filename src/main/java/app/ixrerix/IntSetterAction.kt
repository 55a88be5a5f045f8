/*
 * Fixes the first argument of a two-Int callback and forwards the second.
 */
package app.ixrerix

internal class IntSetterAction(
    private val onValueChange: (Int, Int) -> Unit,
    private val fixedValue: Int
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        onValueChange(fixedValue, value)
    }
}
