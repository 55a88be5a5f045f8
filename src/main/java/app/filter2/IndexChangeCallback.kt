/*
 * Binds a fixed index so a one-argument callback forwards (index, value).
 */
package app.filter2

internal class IndexChangeCallback(
    private val onIndexChange: (Int, Int) -> Unit,
    private val index: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onIndexChange(index, p1)
    }

}
