/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package teldetix.home

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
