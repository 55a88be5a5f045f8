package classlist.action

// NoOpAction — () -> Unit that does nothing
object NoOpAction : () -> Unit {
    /**
     * Stateless object, so one instance serves every caller.
     */
    override fun invoke() {}
}
