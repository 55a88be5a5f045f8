/*
 * A shared callback that accepts any Boolean value and ignores it.
 */
package teldetix.home

object ConsumeBoolean : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
