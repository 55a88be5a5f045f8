package app.filter2

// Action that does nothing.
object NoOpAction : () -> Unit {
    /**
     * Holds no state and has no effect, so one instance serves everywhere.
     */
    override fun invoke() = Unit
}
