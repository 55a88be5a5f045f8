package app.filter2

/**
 * Singleton for callers that require a Function0 but need no action.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
