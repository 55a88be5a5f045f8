/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.calrario

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
