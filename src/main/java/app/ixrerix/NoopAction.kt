package app.ixrerix

/**
 * Shared callback that does nothing, for places needing a () -> Unit.
 */
object NoopAction : () -> Unit {
    override fun invoke() {
        // Intentionally empty.
    }
}
