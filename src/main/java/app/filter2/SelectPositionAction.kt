/*
 * Binds position so invoke(index) calls onSelect(position, index).
 */
package app.filter2

internal class SelectPositionAction(
    private val onSelect: (Int, Int) -> Unit,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onSelect(position, index)
    }
}
