package app.fragment.handlers

/**
 * A single shared Function0 whose invoke does nothing.
 */
object UnitNoopAction : Function0<Unit> {

    override fun invoke() {
        // No-op
    }
}
