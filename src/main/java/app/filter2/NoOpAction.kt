package app.filter2

/**
 * Singleton for callers that require a Function0 but need no action.
 */
// Action that does nothing.
object NoOpAction : Function0<Unit> {
    /**
     * Holds no state and has no effect, so one instance serves everywhere.
     */
    override fun invoke() {
    }
}
