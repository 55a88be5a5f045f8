package teldetix.home

/**
 * Action implementation that does nothing.
 */
object UnitInvokeFallback : () -> Unit {
    /**
     * Returns Unit and has no side effects. The single shared instance can be passed wherever an
     * empty fallback is expected.
     */
    override fun invoke() = Unit
}
