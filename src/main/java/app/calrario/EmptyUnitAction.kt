package app.calrario

/**
 * Single shared instance, so every caller gets the same object.
 */
object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // No-op callback
    }
}
