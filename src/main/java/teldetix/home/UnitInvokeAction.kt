package teldetix.home

/**
 * Action implementation that does nothing.
 */
object UnitInvokeAction : () -> Unit {
    /**
     * Returns Unit and has no side effects. The single shared instance can be passed wherever an
     * empty callback is expected.
     */
    override fun invoke() = Unit
}
