/*
 * Shared callback that does nothing when invoked, for slots needing a placeholder.
 */
package app.calrario

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // No-op callback
    }
}
