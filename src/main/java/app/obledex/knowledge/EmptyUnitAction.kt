package app.obledex.knowledge

/**
 * No-op action for callbacks that require a function but need no behaviour.
 */
internal object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
