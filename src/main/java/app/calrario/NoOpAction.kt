/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.calrario

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
